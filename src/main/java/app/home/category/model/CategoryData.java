/*
 * Serializable category model whose only declared state is a mutable list of StringPairModel
 * items, empty at construction.
 */
package app.home.category.model;

import app.common.model.BaseModel;
import app.common.model.StringPairModel;

import java.io.Serializable;
import java.util.ArrayList;

public final class CategoryData extends BaseModel implements Serializable {
    public ArrayList<StringPairModel> items = new ArrayList<>();

}
