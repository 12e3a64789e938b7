/*
 * Property descriptor whose text form shows its name and default value.
 */
package app.core;

public abstract class FieldDescriptor implements PropertyDescriptor {


    @Override
    public String toString() {
        return "The field " + this.getName() + " (default value is " + this.getDefaultValue()+ ")";
    }

}
