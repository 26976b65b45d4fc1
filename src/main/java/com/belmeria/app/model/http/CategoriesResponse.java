/*
 * A response envelope with the inherited status and an array of Category entries under
 * data.categories; the inner type is named CategoryResponseData.
 */
package com.belmeria.app.model.http;

import com.belmeria.app.model.Category;

public class CategoriesResponse extends EpicsResponse {

    public final CategoryResponseData data;

    public CategoriesResponse(CategoryResponseData data) {
        this.data = data;
    }

    public class CategoryResponseData {
        public final Category[] categories;

        public CategoryResponseData(Category[] categories) {
            this.categories = categories;
        }
    }

}
