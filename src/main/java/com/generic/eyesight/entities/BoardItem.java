package com.generic.eyesight.entities;

import com.promo.sdk.event.LabeledValue;

/**
 * A button that the scene animates; its values are LabeledValue's.
 */
public class BoardItem extends LabeledValue {
}
