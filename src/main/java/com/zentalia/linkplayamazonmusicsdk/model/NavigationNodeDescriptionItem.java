/*
 * Gson-mapped description of one navigation node, with its item ids, image, summary and paging
 * links. getCurrentPage and getTotalPage work out page numbers from the "page=" parameter inside
 * prevPage and lastPage. Both return 1 when the link needed is absent.
 */
package com.zentalia.linkplayamazonmusicsdk.model;

import android.text.TextUtils;

import java.util.List;

public class NavigationNodeDescriptionItem
{
    private String firstPage;
    private ImageBean image;
    private List<String> items;
    private String lastPage;
    private String nextPage;
    private String prevPage;
    private String summary;
    /**
     * Plain flag with getter and setter; it defaults to false.
     */
    private boolean expand;

    /**
     * No prevPage means page 1. A prevPage of "x?page=3/#y" parses 3 and gives 3 + 2 = 5. A
     * prevPage with no "page=", nothing after it, or a non-numeric value gives 2.
     */
    public int getCurrentPage()
    {
        int result = 1;
        if (!TextUtils.isEmpty(prevPage))
        {
            String[] split = prevPage.split("page=");
            if ((split.length > 1) && !TextUtils.isEmpty(split[1]))
            {
                // Text from "/#" onward is dropped; if "/#" is absent, the whole remainder is
                // parsed, so "page=3" still yields 3.
                split = split[1].split("/#");
                try
                {
                    // page index in the URL is zero-based; current page follows the previous one
                    result = Integer.parseInt(split[0]) + 2;
                }
                catch (Exception e)
                {
                    result = 2;
                    e.printStackTrace();
                }
            }
            else
            {
                result = 2;
            }
        }
        return result;
    }

    public String getFirstPage()
    {
        return firstPage;
    }

    public ImageBean getImage()
    {
        return this.image;
    }

    public List<String> getItems()
    {
        return items;
    }

    public String getLastPage()
    {
        return this.lastPage;
    }

    public String getNextPage()
    {
        return this.nextPage;
    }

    public String getPrevPage()
    {
        return prevPage;
    }

    public String getSummary()
    {
        return summary;
    }

    /**
     * A lastPage of "x?page=4/#y" gives 4 + 1 = 5. A missing link, a missing or empty "page="
     * value, or a non-numeric value gives 1.
     */
    public int getTotalPage()
    {
        if (!TextUtils.isEmpty(lastPage))
        {
            String[] split = lastPage.split("page=");
            if ((split.length > 1) && !TextUtils.isEmpty(split[1]))
            {
                split = split[1].split("/#");
                try
                {
                    return Integer.parseInt(split[0]) + 1;
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    return 1;
                }
            }
            return 1;
        }
        return 1;
    }

    public boolean isExpand()
    {
        return expand;
    }

    public void setExpand(boolean isExpand)
    {
        expand = isExpand;
    }

    public void setFirstPage(String firstPage)
    {
        this.firstPage = firstPage;
    }

    public void setImage(ImageBean paramImageBean)
    {
        this.image = paramImageBean;
    }

    public void setItems(List<String> items)
    {
        this.items = items;
    }

    public void setLastPage(String lastPage)
    {
        this.lastPage = lastPage;
    }

    public void setNextPage(String nextPage)
    {
        this.nextPage = nextPage;
    }

    public void setPrevPage(String prevPage)
    {
        this.prevPage = prevPage;
    }

    public void setSummary(String summary)
    {
        this.summary = summary;
    }

    /**
     * Maps the node's image object; isIcon is read through isIsIcon.
     */
    public static class ImageBean
    {
        private String contentType;
        private int height;
        private boolean isIcon;
        private String uri;
        private int width;

        public String getContentType()
        {
            return contentType;
        }

        public int getHeight()
        {
            return height;
        }

        public String getUri()
        {
            return uri;
        }

        public int getWidth()
        {
            return width;
        }

        public boolean isIsIcon()
        {
            return isIcon;
        }

        public void setContentType(String contentType)
        {
            this.contentType = contentType;
        }

        public void setHeight(int height)
        {
            this.height = height;
        }

        public void setIsIcon(boolean paramBoolean)
        {
            this.isIcon = paramBoolean;
        }

        public void setUri(String uri)
        {
            this.uri = uri;
        }

        public void setWidth(int widhth)
        {
            this.width = widhth;
        }
    }

}
