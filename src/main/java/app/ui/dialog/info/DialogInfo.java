/*
 * A model that extends BaseModel and holds a single content string, which starts empty.
 */
package app.ui.dialog.info;

import app.common.model.BaseModel;

public class DialogInfo extends BaseModel{
  public String content = "";
}
