/*
 * Read through RateConfig.storeType, which defaults to the first constant.
 */
package app.rate;

/**
 * The store whose page the rate button opens.
 */
public enum StoreType {
    GOOGLEPLAY,
    AMAZON
}
