/*
 * Final BaseModel subclass that adds nothing to its parent.
 */
package app.parser.article;

import app.common.model.BaseModel;

public final class FavoriteEvent extends BaseModel {
}
