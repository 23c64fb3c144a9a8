// Stand-in for the Zendesk Support SDK (help desk service, not served): it reaches no Zendesk server.
package zendesk.core;

/**
 * A user known only by a name and an email address.
 */
public class AnonymousIdentity implements Identity {

    private final String name;
    private final String email;

    AnonymousIdentity(String name, String email) {
        this.name = name;
        this.email = email;
    }

    public static class Builder {
        private String name;
        private String email;

        public Builder withNameIdentifier(String name) {
            this.name = name;
            return this;
        }

        public Builder withEmailIdentifier(String email) {
            this.email = email;
            return this;
        }

        public Identity build() {
            return new AnonymousIdentity(name, email);
        }
    }
}
