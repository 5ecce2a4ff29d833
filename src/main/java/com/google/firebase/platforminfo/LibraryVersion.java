package com.google.firebase.platforminfo;

/** The base of the library version value {@link AutoValue_LibraryVersion}; nothing calls a member of it. */
public abstract class LibraryVersion {
}
