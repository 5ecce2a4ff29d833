package com.google.android.gms.ads.initialization;

/** Stand-in for the ads library's start-up status. */
public interface InitializationStatus {
}
