// Stand-in for the Zendesk Support SDK (help desk service, not served): it reaches no Zendesk server.
package zendesk.commonui;

/**
 * Settings handed to a support screen.
 */
public interface UiConfig {
}
