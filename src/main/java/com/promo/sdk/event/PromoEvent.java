package com.promo.sdk.event;

/**
 * A button that the scene scales; its values are LabeledValue's.
 */
public class PromoEvent extends LabeledValue {
}
