/*
 * Immutable pair of a library name and a version with value semantics: a readable string form,
 * equality on both fields, and a hash built from both fields.
 */
package com.google.firebase.platforminfo;

public final class AutoValue_LibraryVersion extends LibraryVersion {

  public final String libraryName;

  public final String version;

  /**
   * Both values are required and a null throws NullPointerException, so equals and hashCode need
   * no null checks.
   */
  public AutoValue_LibraryVersion(String libraryName, String version) {
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  public String toString() {
    // For example, name core and version 1.0 give LibraryVersion{libraryName=core, version=1.0}.
    return "LibraryVersion{" + "libraryName=" + libraryName + ", version=" + version + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LibraryVersion) {
      AutoValue_LibraryVersion that = (AutoValue_LibraryVersion) o;
      // Both fields are compared with String.equals, so the name and the version must match
      // exactly, case included.
      return this.libraryName.equals(that.libraryName)
          && this.version.equals(that.version);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in turn by multiplying by 1000003 and then XOR-ing the field's hash, so
    // equal field pairs give equal hashes.
    int h$ = 1;
    // Starting from 1, the first multiply yields 1000003 before the name hash is mixed in; int
    // overflow in later steps simply wraps.
    h$ *= 1000003;
    h$ ^= libraryName.hashCode();
    h$ *= 1000003;
    h$ ^= version.hashCode();
    return h$;
  }

}
