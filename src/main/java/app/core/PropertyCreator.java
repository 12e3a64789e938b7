/*
 * Visitor that turns callable and property descriptors into reference objects bound to one
 * declaration container. Functions always become a ResultOwner. Properties pick a reference class
 * by whether they are var and by how many receivers they take.
 */
package app.core;

public class PropertyCreator extends DescriptorVisitor {
    public final KDeclarationContainer container;

    public PropertyCreator(KDeclarationContainer declarationContainer) {
        super();
        Intrinsics.checkNotNullParameter(declarationContainer, "container");
        this.container = declarationContainer;
    }

    @Override // app.core.DescriptorVisitor
    public Object createProperty(PropertyInfo propertyInfo, Object obj) {
        // The visitor passes its extra data as Object; here it must be a Unit, or the cast throws.
        return createPropertyDescriptor(propertyInfo, (Unit) obj);
    }

    @Override // app.core.DescriptorVisitor
    public Object createFunction(CallableDescriptor callableDescriptor, Object obj) {
        return createFunctionDescriptor(callableDescriptor, (Unit) obj);
    }

    public ValueOwner createFunctionDescriptor(CallableDescriptor descriptor, Unit unit) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Intrinsics.checkNotNullParameter(unit, "data");
        // Functions get the same owner type whatever their receivers.
        return new ResultOwner(this.container, descriptor);
    }

    public ValueOwner createPropertyDescriptor(PropertyInfo descriptor, Unit unit) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Intrinsics.checkNotNullParameter(unit, "data");
        // number of receivers the property takes
        int i = (descriptor.getDispatchReceiverParameter() != null ? 1 : 0) + (descriptor.getExtensionReceiverParameter() != null ? 1 : 0);
        // Example: a read-only extension property declared inside a class has both a dispatch
        // receiver and an extension receiver, so i is 2 and a PropertyRef2 is built. The same
        // property declared var gets a MutablePropertyRef2 instead, and a top-level val with no
        // receivers gets a PropertyRef0.
        if (!descriptor.isVar()) {
            if (i == 0) {
                return new PropertyRef0(this.container, descriptor);
            }
            if (i == 1) {
                return new PropertyRef1(this.container, descriptor);
            }
            if (i == 2) {
                return new PropertyRef2(this.container, descriptor);
            }
        } else if (i == 0) {
            return new MutablePropertyRef0(this.container, descriptor);
        } else {
            if (i == 1) {
                return new MutablePropertyRef1(this.container, descriptor);
            }
            if (i == 2) {
                return new MutablePropertyRef2(this.container, descriptor);
            }
        }
        throw new InvalidStateError("Unsupported property: " + descriptor);
    }
}
