/*
 * Instantiates the named class by reflection through its no-argument constructor, cast to
 * EnhydraAppTestController; the private constructor keeps this class itself from being
 * instantiated.
 */
package org.drametor.enhydra.cactus.spec;

/**
 * Creates an instance of a EnhydraAppTestController.
 *
 */
public class EnhydraAppTestControllerFactory {

    private EnhydraAppTestControllerFactory() {
        // Suppresses default constructor, ensuring non-instantiability.
    }

    public static EnhydraAppTestController getEnhydraAppTestController(String fullClassName) {

        EnhydraAppTestController result = null;
        Class objectClass = null;
        try {
            objectClass = Class.forName(fullClassName);
            result = (EnhydraAppTestController) objectClass.newInstance();
        } catch (Exception ex) {
            System.out.println("Error on creating the object" + ex);
        }
        // Any failure, including a class that does not implement the interface, is only printed,
        // so callers get null and must check for it.
        return result;
    }
}
