/*
 * Wraps another serial descriptor under a different serial name. Every structural query, such as
 * elements, annotations, kind, nullability and the inline flag, is forwarded unchanged to the
 * wrapped descriptor, and only getSerialName returns the new name. Equality and hashing combine
 * that name with the wrapped descriptor, and toString formats this wrapper through
 * DescriptorStrings.
 */
package app.core;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NamedDescriptor implements SerialDescriptor {
  public final String serialName;
  public final SerialDescriptor original;

  public NamedDescriptor(String serialName, SerialDescriptor original) {
    // Both arguments are required; a null fails immediately with the parameter name.
    Intrinsics.checkNotNullParameter(serialName, "serialName");
    Intrinsics.checkNotNullParameter(original, "original");
    this.serialName = serialName;
    this.original = original;
  }

  @Override
  public boolean isNullable() {
    return this.original.isNullable();
  }

  @Override
  public int getElementIndex(String name) {
    Intrinsics.checkNotNullParameter(name, "name");
    return this.original.getElementIndex(name);
  }

  @Override
  public int getElementsCount() {
    return this.original.getElementsCount();
  }

  @Override
  public String getElementName(int index) {
    return this.original.getElementName(index);
  }

  /**
   * Two wrappers are equal only when both the names and the wrapped descriptors are equal; a
   * wrapper is never equal to an object that is not a NamedDescriptor, including its plain
   * original.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof NamedDescriptor)) {
      return false;
    }
    var name = this.getSerialName();
    NamedDescriptor namedDescriptor = (NamedDescriptor) other;
    return Intrinsics.areEqual(name, namedDescriptor.getSerialName())
        && Intrinsics.areEqual(this.original, namedDescriptor.original);
  }

  @Override
  public List getElementAnnotations(int index) {
    return this.original.getElementAnnotations(index);
  }

  @Override
  public SerialDescriptor getElementDescriptor(int index) {
    return this.original.getElementDescriptor(index);
  }

  @Override
  public List getAnnotations() {
    return this.original.getAnnotations();
  }

  @Override
  public NamedSingletonBase getKind() {
    return this.original.getKind();
  }

  @Override
  public String getSerialName() {
    return this.serialName;
  }

  /**
   * Hashes the same two parts that equals compares, name hash times 31 plus the original's hash,
   * so equal wrappers always get equal hashes.
   */
  @Override
  public int hashCode() {
    return this.getSerialName().hashCode() * 31 + this.original.hashCode();
  }

  @Override
  public boolean isElementOptional(int index) {
    return this.original.isElementOptional(index);
  }

  @Override
  public boolean isInline() {
    return this.original.isInline();
  }

  @Override
  public String toString() {
    // Formats this wrapper rather than the original through DescriptorStrings.
    return DescriptorStrings.describe(this);
  }
}
