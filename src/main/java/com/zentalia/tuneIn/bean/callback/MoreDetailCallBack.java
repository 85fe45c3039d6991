/*
 * Holds one page of a detail listing as plain mutable data: a header with a title, a list of
 * items, and paging values with a next marker. Each item carries display text, an image,
 * identifiers, optional action groups (browse, play, profile, share), a default behavior, a
 * context token, a layout and a list of children. Children mirror the item shape, but their
 * action, behavior, context and presentation parts use BrowseRootCallBack's nested types, so code
 * reading children works with those classes. No method checks, copies or derives anything: each
 * getter returns what its setter last stored, or the field's starting value.
 */
package com.zentalia.tuneIn.bean.callback;

import java.util.List;

/**
 * Top-level holder. All three references start null, so a fresh instance returns null from
 * getHeader, getItems and getPaging until they are set, and callers must check each one before
 * reading further down.
 */
public class MoreDetailCallBack {

    /**
     * The field names keep their capitalized spelling, while the property names implied by the
     * getters and setters are header, items and paging; anything that binds by field name sees the
     * capitalized form.
     */
    private HeaderBean Header;
    /**
     * setItems keeps the caller's list itself and getItems hands back that same list object, so a
     * change made through either reference shows in the other. A null list is stored as null, and
     * an empty list stays empty; nothing here tells the two apart.
     */
    private List<ItemsBean> Items;
    private PagingBean Paging;

    /**
     * Returns the stored header reference directly, which is null until setHeader has been called.
     */
    public HeaderBean getHeader() {
        return Header;
    }

    public void setHeader(HeaderBean Header) {
        this.Header = Header;
    }

    public List<ItemsBean> getItems() {
        return Items;
    }

    public void setItems(List<ItemsBean> Items) {
        this.Items = Items;
    }

    /**
     * Returns the stored paging reference directly, which is null until setPaging has been called.
     */
    public PagingBean getPaging() {
        return Paging;
    }

    public void setPaging(PagingBean Paging) {
        this.Paging = Paging;
    }

    /**
     * Title starts as the empty string rather than null, so reading the title of a fresh header
     * gives empty text. setTitle still accepts null and stores it unchanged, after which getTitle
     * returns null.
     */
    public static class HeaderBean {

        private String Title = "";

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }
    }

    /**
     * All three paging values are kept as text, not numbers, and each starts as the empty string.
     * Any counting or comparison must first parse these strings, and that parsing is left to
     * whoever calls the getters.
     */
    public static class PagingBean {

        private String ItemCount = "";
        private String TotalItemCount = "";
        /**
         * Next is kept as opaque text and nothing in this class reads it. Because it starts empty
         * rather than null, a null check alone cannot tell whether a value was ever set.
         */
        private String Next = "";

        public String getItemCount() {
            return ItemCount;
        }

        public void setItemCount(String ItemCount) {
            this.ItemCount = ItemCount;
        }

        public String getTotalItemCount() {
            return TotalItemCount;
        }

        public void setTotalItemCount(String TotalItemCount) {
            this.TotalItemCount = TotalItemCount;
        }

        public String getNext() {
            return Next;
        }

        public void setNext(String Next) {
            this.Next = Next;
        }
    }

    /**
     * One entry of the listing. Only Image starts as an empty string; every other reference field
     * starts null and isShowMore starts false, so code reading an item's Actions, Context,
     * Behaviors, Presentation or Children must handle null.
     */
    public static class ItemsBean {

        /**
         * The field keeps the is prefix in its own name, while its accessors are isShowMore and
         * setShowMore, which makes the bean property showMore. Its value defaults to false.
         */
        private boolean isShowMore;
        /**
         * Image is the only field of an item with a non-null starting value, so it reads as empty
         * text on a fresh item; an explicit setImage(null) still stores null.
         */
        private String Image = "";
        private String Subtitle;
        private String Title;
        private String Type;
        private ActionsBean Actions;
        private String ContainerType;
        /**
         * The item's own identifier, stored independently of any GuideId held inside its play
         * action; nothing keeps the two equal.
         */
        private String GuideId;
        private ContextBean Context;
        private BehaviorsBean Behaviors;
        private PresentationBeanX Presentation;
        private String Description;
        /**
         * The list of children is stored by reference exactly as given, with no copy and no null
         * check.
         */
        private List<ChildrenBean> Children;

        public boolean isShowMore() {
            return isShowMore;
        }

        /**
         * Writes the isShowMore field despite the different method name; a value set here is what
         * isShowMore returns.
         */
        public void setShowMore(boolean showMore) {
            isShowMore = showMore;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        public String getSubtitle() {
            return Subtitle;
        }

        public void setSubtitle(String Subtitle) {
            this.Subtitle = Subtitle;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public ActionsBean getActions() {
            return Actions;
        }

        public void setActions(ActionsBean Actions) {
            this.Actions = Actions;
        }

        public String getContainerType() {
            return ContainerType;
        }

        public void setContainerType(String ContainerType) {
            this.ContainerType = ContainerType;
        }

        public String getGuideId() {
            return GuideId;
        }

        public void setGuideId(String GuideId) {
            this.GuideId = GuideId;
        }

        public ContextBean getContext() {
            return Context;
        }

        public void setContext(ContextBean Context) {
            this.Context = Context;
        }

        public BehaviorsBean getBehaviors() {
            return Behaviors;
        }

        public void setBehaviors(BehaviorsBean Behaviors) {
            this.Behaviors = Behaviors;
        }

        public PresentationBeanX getPresentation() {
            return Presentation;
        }

        public void setPresentation(PresentationBeanX Presentation) {
            this.Presentation = Presentation;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public List<ChildrenBean> getChildren() {
            return Children;
        }

        /**
         * Stores the given list itself, so later changes to that list by the caller also change
         * what getChildren returns.
         */
        public void setChildren(List<ChildrenBean> Children) {
            this.Children = Children;
        }


        /**
         * Wraps a single token string that is null until set; nothing here reads or checks the
         * token.
         */
        public static class ContextBean {

            private String Token;

            public String getToken() {
                return Token;
            }

            public void setToken(String Token) {
                this.Token = Token;
            }
        }

        /**
         * Reaching an item's default action name takes two steps that can each yield null:
         * getBehaviors on the item, then getDefault here. Only the innermost ActionName has a
         * non-null starting value.
         */
        public static class BehaviorsBean {

            private DefaultBean Default;

            public DefaultBean getDefault() {
                return Default;
            }

            /**
             * Stores the given default behavior as is, including null.
             */
            public void setDefault(DefaultBean aDefault) {
                Default = aDefault;
            }

            public static class DefaultBean {

                /**
                 * ActionName starts empty, so a fresh default behavior reads as empty text rather
                 * than null, and a call such as getActionName().equals(other) on it does not
                 * throw.
                 */
                private String ActionName = "";

                public String getActionName() {
                    return ActionName;
                }

                public void setActionName(String ActionName) {
                    this.ActionName = ActionName;
                }
            }
        }

        /**
         * Groups four independent, optional action parts. Each starts null, and any of them may be
         * missing while others are present, so each getter's result needs its own null check.
         */
        public static class ActionsBean {

            private BrowseBean Browse;
            private PlayBean Play;
            private ProfileBean Profile;
            private ShareBean Share;

            public BrowseBean getBrowse() {
                return Browse;
            }

            public void setBrowse(BrowseBean Browse) {
                this.Browse = Browse;
            }

            public PlayBean getPlay() {
                return Play;
            }

            public void setPlay(PlayBean Play) {
                this.Play = Play;
            }

            public ProfileBean getProfile() {
                return Profile;
            }

            public void setProfile(ProfileBean profile) {
                Profile = profile;
            }

            public ShareBean getShare() {
                return Share;
            }

            public void setShare(ShareBean share) {
                Share = share;
            }

            /**
             * CanBrowse defaults to false, so an unset browse part reads as not browsable, while
             * Url stays null until set.
             */
            public static class BrowseBean {

                private boolean CanBrowse;
                private String Url;

                public boolean isCanBrowse() {
                    return CanBrowse;
                }

                public void setCanBrowse(boolean CanBrowse) {
                    this.CanBrowse = CanBrowse;
                }

                public String getUrl() {
                    return Url;
                }

                public void setUrl(String Url) {
                    this.Url = Url;
                }
            }

            /**
             * Play details for an item. The four boolean flags start false and the six strings
             * start null; times, duration and stream are kept as raw text, and nothing here parses
             * or checks their format.
             */
            public static class PlayBean {

                private boolean CanPlay;
                private boolean SubscriptionRequired;
                private boolean CanCast;
                private String PublishTime;
                /**
                 * Stored apart from the enclosing item's GuideId; setting one never changes the
                 * other.
                 */
                private String GuideId;
                private String StartTime;
                private String Duration;
                private String Stream;
                /**
                 * IsLive is reachable through two accessor pairs, isLive with setLive and isIsLive
                 * with setIsLive. Both pairs read and write this one field, so a value set through
                 * either pair is seen through both getters.
                 */
                private boolean IsLive;

                public boolean isCanPlay() {
                    return CanPlay;
                }

                public void setCanPlay(boolean CanPlay) {
                    this.CanPlay = CanPlay;
                }

                public boolean isSubscriptionRequired() {
                    return SubscriptionRequired;
                }

                public void setSubscriptionRequired(boolean SubscriptionRequired) {
                    this.SubscriptionRequired = SubscriptionRequired;
                }

                public boolean isCanCast() {
                    return CanCast;
                }

                public void setCanCast(boolean CanCast) {
                    this.CanCast = CanCast;
                }

                public String getPublishTime() {
                    return PublishTime;
                }

                public void setPublishTime(String PublishTime) {
                    this.PublishTime = PublishTime;
                }

                public String getGuideId() {
                    return GuideId;
                }

                public void setGuideId(String GuideId) {
                    this.GuideId = GuideId;
                }

                public String getStartTime() {
                    return StartTime;
                }

                public void setStartTime(String StartTime) {
                    this.StartTime = StartTime;
                }

                public String getDuration() {
                    return Duration;
                }

                public void setDuration(String Duration) {
                    this.Duration = Duration;
                }

                public String getStream() {
                    return Stream;
                }

                public void setStream(String Stream) {
                    this.Stream = Stream;
                }

                /**
                 * Reads the same IsLive field as isIsLive below.
                 */
                public boolean isLive() {
                    return IsLive;
                }

                public void setLive(boolean IsLive) {
                    this.IsLive = IsLive;
                }

                /**
                 * Second reader of the IsLive field; it always returns the same value as isLive.
                 */
                public boolean isIsLive() {
                    return IsLive;
                }

                /**
                 * Writes the same field as setLive, so whichever of the two runs last decides what
                 * both getters return.
                 */
                public void setIsLive(boolean IsLive) {
                    this.IsLive = IsLive;
                }
            }

            /**
             * CanViewProfile defaults to false and Url to null; the flag and the address are set
             * independently, so a true flag with a null Url is possible.
             */
            public static class ProfileBean {

                private boolean CanViewProfile;
                private String Url;

                public boolean isCanViewProfile() {
                    return CanViewProfile;
                }

                public void setCanViewProfile(boolean CanViewProfile) {
                    this.CanViewProfile = CanViewProfile;
                }

                public String getUrl() {
                    return Url;
                }

                public void setUrl(String Url) {
                    this.Url = Url;
                }
            }

            /**
             * CanShare is stored on its own and is not computed from CanShareOnFacebook or
             * CanShareOnTwitter; setting any one of the three flags never changes the others. All
             * three start false, while ShareUrl and ShareText start null.
             */
            public static class ShareBean {

                private boolean CanShareOnFacebook;
                private boolean CanShareOnTwitter;
                private boolean CanShare;
                private String ShareUrl;
                private String ShareText;

                public boolean isCanShareOnFacebook() {
                    return CanShareOnFacebook;
                }

                public void setCanShareOnFacebook(boolean CanShareOnFacebook) {
                    this.CanShareOnFacebook = CanShareOnFacebook;
                }

                public boolean isCanShareOnTwitter() {
                    return CanShareOnTwitter;
                }

                public void setCanShareOnTwitter(boolean CanShareOnTwitter) {
                    this.CanShareOnTwitter = CanShareOnTwitter;
                }

                public boolean isCanShare() {
                    return CanShare;
                }

                public void setCanShare(boolean CanShare) {
                    this.CanShare = CanShare;
                }

                public String getShareUrl() {
                    return ShareUrl;
                }

                public void setShareUrl(String ShareUrl) {
                    this.ShareUrl = ShareUrl;
                }

                public String getShareText() {
                    return ShareText;
                }

                public void setShareText(String ShareText) {
                    this.ShareText = ShareText;
                }
            }
        }

        /**
         * Holds a single layout string for the item, null until set; nothing here checks which
         * layout values are allowed.
         */
        public static class PresentationBeanX {

            private String Layout;

            public String getLayout() {
                return Layout;
            }

            public void setLayout(String Layout) {
                this.Layout = Layout;
            }
        }

        /**
         * Actions, behaviors, context and presentation use the types of
         * BrowseRootCallBack's children, not the nested classes declared here.
         */
        public static class ChildrenBean {

            /**
             * As in ItemsBean, only Image starts as an empty string and every other reference
             * starts null. Children have no Children list of their own, so nesting stops one level
             * below items.
             */
            private boolean isShowMore;
            private String Image = "";
            private String Description;
            /**
             * The type comes from BrowseRootCallBack, so the PresentationBeanX declared in
             * ItemsBean cannot be assigned here; the two classes are unrelated despite sharing a
             * name and a field.
             */
            private BrowseRootCallBack.ItemsBean.ChildrenBean.PresentationBeanX Presentation;
            private String ContainerType;
            private String Subtitle;
            private String Title;
            private String Type;
            private String GuideId;
            /**
             * Item-level and child-level ActionsBean objects are different classes, so code that
             * handles the actions of both needs separate paths or must copy values field by field.
             */
            private BrowseRootCallBack.ItemsBean.ChildrenBean.ActionsBean Actions;
            private BrowseRootCallBack.ItemsBean.ChildrenBean.ContextBean Context;

            public BrowseRootCallBack.ItemsBean.ChildrenBean.ActionsBean getActions() {
                return Actions;
            }

            public void setActions(BrowseRootCallBack.ItemsBean.ChildrenBean.ActionsBean actions) {
                Actions = actions;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String description) {
                Description = description;
            }

            /**
             * Reads the isShowMore field, which starts false; setShowMore below writes it.
             */
            public boolean isShowMore() {
                return isShowMore;
            }

            public void setShowMore(boolean showMore) {
                isShowMore = showMore;
            }

            /**
             * Declared among the methods rather than with the other fields; its position makes no
             * difference, and it starts null like the other references.
             */
            private BrowseRootCallBack.ItemsBean.ChildrenBean.BehaviorsBean Behaviors;

            public BrowseRootCallBack.ItemsBean.ChildrenBean.BehaviorsBean getBehaviors() {
                return Behaviors;
            }

            public void setBehaviors(BrowseRootCallBack.ItemsBean.ChildrenBean.BehaviorsBean behaviors) {
                Behaviors = behaviors;
            }

            public String getImage() {
                return Image;
            }

            public void setImage(String Image) {
                this.Image = Image;
            }

            public BrowseRootCallBack.ItemsBean.ChildrenBean.ContextBean getContext() {
                return Context;
            }

            public void setContext(BrowseRootCallBack.ItemsBean.ChildrenBean.ContextBean context) {
                Context = context;
            }

            public String getSubtitle() {
                return Subtitle;
            }

            public void setSubtitle(String Subtitle) {
                this.Subtitle = Subtitle;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getType() {
                return Type;
            }

            public void setType(String Type) {
                this.Type = Type;
            }

            public BrowseRootCallBack.ItemsBean.ChildrenBean.PresentationBeanX getPresentation() {
                return Presentation;
            }

            public void setPresentation(BrowseRootCallBack.ItemsBean.ChildrenBean.PresentationBeanX presentation) {
                Presentation = presentation;
            }

            public String getContainerType() {
                return ContainerType;
            }

            public void setContainerType(String ContainerType) {
                this.ContainerType = ContainerType;
            }

            public String getGuideId() {
                return GuideId;
            }

            public void setGuideId(String GuideId) {
                this.GuideId = GuideId;
            }


            /**
             * The Default held here has BrowseRootCallBack's DefaultBean type, so an instance of
             * the DefaultBean nested just below cannot be passed to setDefault.
             */
            public static class BehaviorsBean {

                private BrowseRootCallBack.ItemsBean.ChildrenBean.BehaviorsBean.DefaultBean Default;

                public BrowseRootCallBack.ItemsBean.ChildrenBean.BehaviorsBean.DefaultBean getDefault() {
                    return Default;
                }

                public void setDefault(BrowseRootCallBack.ItemsBean.ChildrenBean.BehaviorsBean.DefaultBean aDefault) {
                    Default = aDefault;
                }



                /**
                 * ActionName starts empty, so a fresh instance reads as empty text rather than
                 * null.
                 */
                public static class DefaultBean {

                    private String ActionName = "";

                    public String getActionName() {
                        return ActionName;
                    }

                    public void setActionName(String ActionName) {
                        this.ActionName = ActionName;
                    }
                }
            }

            /**
             * Wraps a single token string that is null until set, matching the context shape used
             * by items.
             */
            public static class ContextBean {

                private String Token;

                public String getToken() {
                    return Token;
                }

                public void setToken(String Token) {
                    this.Token = Token;
                }
            }

            /**
             * All four parts use BrowseRootCallBack's nested action classes, so this class and the
             * item-level ActionsBean share no part types. Each part starts null.
             */
            public static class ActionsBean {

                private BrowseRootCallBack.ItemsBean.ChildrenBean.ActionsBean.BrowseBean Browse;

                private BrowseRootCallBack.ItemsBean.ChildrenBean.ActionsBean.PlayBean Play;

                private BrowseRootCallBack.ItemsBean.ChildrenBean.ActionsBean.ProfileBean Profile;

                private BrowseRootCallBack.ItemsBean.ChildrenBean.ActionsBean.ShareBean Share;

                public BrowseRootCallBack.ItemsBean.ChildrenBean.ActionsBean.BrowseBean getBrowse() {
                    return Browse;
                }

                public void setBrowse(BrowseRootCallBack.ItemsBean.ChildrenBean.ActionsBean.BrowseBean Browse) {
                    this.Browse = Browse;
                }

                public BrowseRootCallBack.ItemsBean.ChildrenBean.ActionsBean.PlayBean getPlay() {
                    return Play;
                }

                public void setPlay(BrowseRootCallBack.ItemsBean.ChildrenBean.ActionsBean.PlayBean Play) {
                    this.Play = Play;
                }

                public BrowseRootCallBack.ItemsBean.ChildrenBean.ActionsBean.ProfileBean getProfile() {
                    return Profile;
                }

                public void setProfile(BrowseRootCallBack.ItemsBean.ChildrenBean.ActionsBean.ProfileBean profile) {
                    Profile = profile;
                }

                public BrowseRootCallBack.ItemsBean.ChildrenBean.ActionsBean.ShareBean getShare() {
                    return Share;
                }

                public void setShare(BrowseRootCallBack.ItemsBean.ChildrenBean.ActionsBean.ShareBean share) {
                    Share = share;
                }


                /**
                 * CanBrowse defaults to false and Url to null, the same defaults as the item-level
                 * browse part.
                 */
                public static class BrowseBean {

                    private boolean CanBrowse;
                    private String Url;

                    public boolean isCanBrowse() {
                        return CanBrowse;
                    }

                    public void setCanBrowse(boolean CanBrowse) {
                        this.CanBrowse = CanBrowse;
                    }

                    public String getUrl() {
                        return Url;
                    }

                    public void setUrl(String Url) {
                        this.Url = Url;
                    }
                }

                /**
                 * Unlike the item-level PlayBean, this class has no Duration or Stream fields; it
                 * keeps only the flags, publish time, guide id, start time and the live flag.
                 */
                public static class PlayBean {

                    private boolean CanPlay;
                    private boolean SubscriptionRequired;
                    private boolean CanCast;
                    private String PublishTime;
                    private String GuideId;
                    private String StartTime;
                    /**
                     * IsLive is read and written through two accessor pairs, isLive with setLive
                     * and isIsLive with setIsLive, which all act on this one field.
                     */
                    private boolean IsLive;

                    public boolean isCanPlay() {
                        return CanPlay;
                    }

                    public void setCanPlay(boolean CanPlay) {
                        this.CanPlay = CanPlay;
                    }

                    public boolean isSubscriptionRequired() {
                        return SubscriptionRequired;
                    }

                    public void setSubscriptionRequired(boolean SubscriptionRequired) {
                        this.SubscriptionRequired = SubscriptionRequired;
                    }

                    public boolean isCanCast() {
                        return CanCast;
                    }

                    public void setCanCast(boolean CanCast) {
                        this.CanCast = CanCast;
                    }

                    public String getPublishTime() {
                        return PublishTime;
                    }

                    public void setPublishTime(String PublishTime) {
                        this.PublishTime = PublishTime;
                    }

                    public String getGuideId() {
                        return GuideId;
                    }

                    public void setGuideId(String GuideId) {
                        this.GuideId = GuideId;
                    }

                    public String getStartTime() {
                        return StartTime;
                    }

                    public void setStartTime(String StartTime) {
                        this.StartTime = StartTime;
                    }

                    public boolean isLive() {
                        return IsLive;
                    }

                    public void setLive(boolean IsLive) {
                        this.IsLive = IsLive;
                    }

                    /**
                     * Second reader of IsLive; it always returns the same value as isLive above.
                     */
                    public boolean isIsLive() {
                        return IsLive;
                    }

                    /**
                     * Writes the same field as setLive, so the later of the two calls wins.
                     */
                    public void setIsLive(boolean IsLive) {
                        this.IsLive = IsLive;
                    }
                }

                /**
                 * The profile flag defaults to false and the Url to null, and the two are set
                 * independently of each other.
                 */
                public static class ProfileBean {

                    private boolean CanViewProfile;
                    private String Url;

                    public boolean isCanViewProfile() {
                        return CanViewProfile;
                    }

                    public void setCanViewProfile(boolean CanViewProfile) {
                        this.CanViewProfile = CanViewProfile;
                    }

                    public String getUrl() {
                        return Url;
                    }

                    public void setUrl(String Url) {
                        this.Url = Url;
                    }
                }

                /**
                 * The three sharing flags are stored separately and start false; CanShare is not
                 * derived from the two network-specific flags, and ShareUrl and ShareText start
                 * null.
                 */
                public static class ShareBean {

                    private boolean CanShareOnFacebook;
                    private boolean CanShareOnTwitter;
                    private boolean CanShare;
                    private String ShareUrl;
                    private String ShareText;

                    public boolean isCanShareOnFacebook() {
                        return CanShareOnFacebook;
                    }

                    public void setCanShareOnFacebook(boolean CanShareOnFacebook) {
                        this.CanShareOnFacebook = CanShareOnFacebook;
                    }

                    public boolean isCanShareOnTwitter() {
                        return CanShareOnTwitter;
                    }

                    public void setCanShareOnTwitter(boolean CanShareOnTwitter) {
                        this.CanShareOnTwitter = CanShareOnTwitter;
                    }

                    public boolean isCanShare() {
                        return CanShare;
                    }

                    public void setCanShare(boolean CanShare) {
                        this.CanShare = CanShare;
                    }

                    public String getShareUrl() {
                        return ShareUrl;
                    }

                    public void setShareUrl(String ShareUrl) {
                        this.ShareUrl = ShareUrl;
                    }

                    public String getShareText() {
                        return ShareText;
                    }

                    public void setShareText(String ShareText) {
                        this.ShareText = ShareText;
                    }
                }
            }

            /**
             * Holds a single layout string, null until set, with the same shape as the item-level
             * presentation class but a separate type.
             */
            public static class PresentationBeanX {

                private String Layout;

                public String getLayout() {
                    return Layout;
                }

                public void setLayout(String Layout) {
                    this.Layout = Layout;
                }
            }
        }




    }
}
