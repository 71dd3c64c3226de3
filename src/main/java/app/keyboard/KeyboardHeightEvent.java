/*
 * Model the keyboard layout listener saves to the object store.
 */
package app.keyboard;

import app.common.model.BaseModel;

public class KeyboardHeightEvent extends BaseModel {

    public KeyboardHeightEvent(int height, Long time) {
        time.longValue();
    }
}
