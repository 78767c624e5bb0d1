/*
 * Three constants with no state: METABIRD has ordinal 0, XFLY 1 and XFLY_OTA 2.
 */
package app.controls;

/** The bird models; the ordinals are stored and compared, so the order stays. */
public enum BirdType {
	METABIRD,
	XFLY,
	XFLY_OTA
}
