/*
 * Groups the three install states an app row can carry.
 */
package io.androidstudio.utilitiesforplayservices.model;

public class InstallStates {
    public enum InstallState {
        APP_INFO,
        DISABLED,
        NOT_INSTALLED
    }
}
