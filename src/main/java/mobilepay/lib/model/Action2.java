package mobilepay.lib.model;

import android.os.Bundle;

import java.io.Serializable;

import mobilepay.lib.ApiException;

/**
 * One step of an operator-billing flow, read from the service XML and run by ActionRunner.
 */
public interface Action2 {

    String getName();

    String getType();

    void addParam(Param param);

    void execute(Service2 service, PaymentMessage payment, Callbacks.Listener listener) throws ApiException;

    Bundle toBundle();

    /**
     * A named request value. Params are kept in bundles, so they are Serializable.
     */
    final class Param implements Serializable {
        private final String name;
        private String value;
        private final boolean required;

        public Param(String name, String value, boolean required) {
            this.name = name;
            this.value = value;
            this.required = required;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isRequired() {
            return required;
        }
    }
}
