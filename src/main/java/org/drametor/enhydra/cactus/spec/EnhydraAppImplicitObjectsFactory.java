/*
 * Instantiates the named class by reflection through its no-argument constructor, cast to
 * EnhydraAppImplicitObjects; the private constructor keeps this class itself from being
 * instantiated.
 */
package org.drametor.enhydra.cactus.spec;

/**
 * Creates an instance of EnhydraAppImplicitObjects.
 *
 */
public class EnhydraAppImplicitObjectsFactory {

    private EnhydraAppImplicitObjectsFactory() {
        // Suppresses default constructor, ensuring non-instantiability.
    }

    public static EnhydraAppImplicitObjects getEnhydraAppImplicitObjects(String fullClassName) {

        EnhydraAppImplicitObjects result = null;
        Class objectClass = null;
        try {
            objectClass = Class.forName(fullClassName);
            result = (EnhydraAppImplicitObjects) objectClass.newInstance();
        } catch (Exception ex) {
            System.out.println("Error on creating the object" + ex);
        }
        // Any failure, including a class that does not implement the interface, is only printed,
        // so callers get null and must check for it.
        return result;
    }
}
