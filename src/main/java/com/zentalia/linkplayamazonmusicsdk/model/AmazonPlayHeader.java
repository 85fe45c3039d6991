/*
 * Describes a page of Amazon browse results on top of the shared LPPlayHeader. It adds paging
 * data, an error report, a list of items and a parent item that stands for the whole list. The
 * constructor fixes the media type and source for every instance. AmazonMusicFavoriteResult sets
 * the parent item on the tracks list.
 */
package com.zentalia.linkplayamazonmusicsdk.model;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;

import java.util.List;

public class AmazonPlayHeader extends LPPlayHeader
{
    /**
     * Null until set; no copy is made on get or set.
     */
    private List<AmazonPlayItem> fastPlayItems;
    /**
     * The string fields start as "" rather than null.
     */
    private String nextPage = "";
    private String nodeDecription = "";
    private String searchType = "";
    private ErrorReportData errorReportData;
    private AmazonPlayItem fatherPlayItem;
    /**
     * currentPage and totalPage default to 0 until set; no code here ties them to nextPage.
     */
    private int currentPage;
    private int totalPage;

    public AmazonPlayHeader()
    {
        setMediaType("SONGLIST-NETWORK");
        setMediaSource("Prime");
    }

    public ErrorReportData getErrorReportData()
    {
        return errorReportData;
    }

    public List<AmazonPlayItem> getFastPlayItems()
    {
        return this.fastPlayItems;
    }

    public AmazonPlayItem getFatherPlayItem()
    {
        return this.fatherPlayItem;
    }

    public String getNextPage()
    {
        return this.nextPage;
    }

    public String getNodeDecription()
    {
        return this.nodeDecription;
    }

    public String getSearchType()
    {
        return this.searchType;
    }

    public void setErrorReportData(ErrorReportData errorReportData)
    {
        this.errorReportData = errorReportData;
    }

    public void setFastPlayItems(List<AmazonPlayItem> paramList)
    {
        this.fastPlayItems = paramList;
    }

    public void setFatherPlayItem(AmazonPlayItem fatherPlayItem)
    {
        this.fatherPlayItem = fatherPlayItem;
    }

    public void setNextPage(String nextPage)
    {
        this.nextPage = nextPage;
    }

    public void setNodeDecription(String AmazonPlayItem)
    {
        this.nodeDecription = AmazonPlayItem;
    }

    public void setSearchType(String searchType)
    {
        this.searchType = searchType;
    }

    public int getCurrentPage()
    {
        return this.currentPage;
    }

    public void setCurrentPage(int currentPage)
    {
        this.currentPage = currentPage;
    }

    public int getTotalPage()
    {
        return this.totalPage;
    }

    public void setTotalPage(int totalPage)
    {
        this.totalPage = totalPage;
    }
}
