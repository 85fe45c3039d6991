package com.galsaza.view.pagesmsccontent.qqfm.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /v1/category/get_category_list: ret 0 on success and the child categories.
 */
public class CategoryListResult {
    private int ret;
    @SerializedName("category_list")
    private List<CategoryListBean> categoryList;

    public int getRet() {
        return ret;
    }

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public static class CategoryListBean extends QQFMBaseItem {
        private String category_id;
        private String category_name;

        public String getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
        }
    }
}
