/*
 * Static hook that changes no state when called.
 */
package com.obraro.mahakal_status;

/**
 * Called by StatusViewActivity after back has opened MainActivity and finished the screen; the
 * files give it nothing more to do.
 */
public final class BackPressHandler {
    public static void handle() {
    }
}
