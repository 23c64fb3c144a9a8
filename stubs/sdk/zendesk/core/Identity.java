// Stand-in for the Zendesk Support SDK (help desk service, not served): it reaches no Zendesk server.
package zendesk.core;

/**
 * Who the help desk user is.
 */
public interface Identity {
}
