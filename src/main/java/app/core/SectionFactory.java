/*
 * Creates a UserDatabase from the supplied InitParams.
 */
package app.core;

public interface SectionFactory {
    UserDatabase create(InitParams initParams);
}
