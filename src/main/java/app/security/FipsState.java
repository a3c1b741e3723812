/*
 * Holds process-wide state for FIPS checks: a shared logger and a flag that starts out false.
 */
package app.security;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

public abstract class FipsState {
    public static final Logger logger;
    public static final AtomicBoolean fipsCheckEnabled;

    static {
        logger = Logger.getLogger(FipsState.class.getName());
        fipsCheckEnabled = new AtomicBoolean(false);
    }
}
