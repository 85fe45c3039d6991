/*
 * Plain data holder for a parsed browse or search response. A root holds a header title and a list
 * of items; each item holds layout, paging and navigation objects plus a list of child rows; each
 * row holds behaviors, actions, presentation and context objects. JsonUtils.parseJson builds the
 * root from response text in BrowseModel and SearchModel, and callers then walk root, items,
 * children and actions through getters. No method here checks or converts values: unset objects
 * and lists stay null and booleans stay false, while child Image and ActionName start as empty
 * strings. Getters return the stored references, so edits made through a returned list change this
 * object.
 */
package com.zentalia.tuneIn.bean.callback;

import java.util.List;

/**
 * Root object. Header and Items stay null until set, so callers null-check both before reading the
 * title or iterating.
 */
public class BrowseRootCallBack {

    /**
     * A root without a header leaves getHeader returning null, not an empty HeaderBean.
     */
    private HeaderBean Header;
    /**
     * Top-level entries, in the order they were stored; nothing here sorts or removes duplicates.
     */
    private List<ItemsBean> Items;

    public HeaderBean getHeader() {
        return Header;
    }

    public void setHeader(HeaderBean Header) {
        this.Header = Header;
    }

    /**
     * Returns this same list rather than a copy, so adding or removing through it changes this
     * root.
     */
    public List<ItemsBean> getItems() {
        return Items;
    }

    public void setItems(List<ItemsBean> Items) {
        this.Items = Items;
    }

    /**
     * Holds only the response title, stored as given.
     */
    public static class HeaderBean {

        private String Title;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }
    }

    /**
     * One top-level entry. ContainerType, Presentation, Pivots and ContainerNavigation describe
     * the entry as a whole, while Children holds its rows.
     */
    public static class ItemsBean {

        private String ContainerType;
        private PresentationBean Presentation;
        private PivotsBean Pivots;
        /**
         * The field shares its simple name with its type; Java keeps type and variable names
         * apart, but inside ItemsBean an expression using the bare name ContainerNavigation
         * resolves to this field, so the nested class has to be reached there as
         * ItemsBean.ContainerNavigation.
         */
        private ContainerNavigation ContainerNavigation;
        private String GuideId;
        private String Title;
        private String Subtitle;
        /**
         * Unlike ChildrenBean.Image, this starts as null, not an empty string.
         */
        private String Image;

        private String Type;
        /**
         * Child rows of this entry; as with Items at the root, the getter returns the stored list
         * itself.
         */
        private List<ChildrenBean> Children;

        public String getContainerType() {
            return ContainerType;
        }

        public void setContainerType(String ContainerType) {
            this.ContainerType = ContainerType;
        }

        public PresentationBean getPresentation() {
            return Presentation;
        }

        public void setPresentation(PresentationBean Presentation) {
            this.Presentation = Presentation;
        }

        public PivotsBean getPivots() {
            return Pivots;
        }

        public void setPivots(PivotsBean Pivots) {
            this.Pivots = Pivots;
        }

        public ContainerNavigation getContainerNavigation() {
            return ContainerNavigation;
        }

        public void setContainerNavigation(ContainerNavigation ContainerNavigation) {
            this.ContainerNavigation = ContainerNavigation;
        }

        public String getGuideId() {
            return GuideId;
        }

        public void setGuideId(String GuideId) {
            this.GuideId = GuideId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getSubtitle() {
            return Subtitle;
        }

        public void setSubtitle(String Subtitle) {
            this.Subtitle = Subtitle;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        /**
         * May return null when no children were set, so iterate only after a null check.
         */
        public List<ChildrenBean> getChildren() {
            return Children;
        }

        public void setChildren(List<ChildrenBean> Children) {
            this.Children = Children;
        }

        /**
         * Layout for the whole entry, stored as given with no allowed-value check.
         */
        public static class PresentationBean {

            private String Layout;

            public String getLayout() {
                return Layout;
            }

            public void setLayout(String Layout) {
                this.Layout = Layout;
            }
        }

        /**
         * Reached from an entry through getPivots().getMore(); either step may return null.
         */
        public static class PivotsBean {

            private MoreBean More;

            public MoreBean getMore() {
                return More;
            }

            public void setMore(MoreBean More) {
                this.More = More;
            }
        }

        /**
         * All four values are kept as strings with no parsing in this class, so any numeric or
         * yes/no use needs conversion by the reader.
         */
        public static class MoreBean {

            private String Url;
            private String DisplayName;
            private String Count;
            private String RequiresAuth;



            public String getCount() {
                return Count;
            }

            public String getDisplayName() {
                return DisplayName;
            }

            public String getRequiresAuth() {
                return RequiresAuth;
            }

            public String getUrl() {
                return Url;
            }

            /**
             * These setters take lowercase parameters and assign the capitalised fields directly;
             * no this-qualifier is needed because the names differ by case.
             */
            public void setCount(String count) {
                Count = count;
            }

            public void setDisplayName(String displayName) {
                DisplayName = displayName;
            }

            public void setRequiresAuth(String requiresAuth) {
                RequiresAuth = requiresAuth;
            }

            public void setUrl(String url) {
                Url = url;
            }
        }

        /**
         * Navigation data for the entry as a whole, separate from each child's BrowseBean URL.
         */
        public static class ContainerNavigation {

            /**
             * Unlike its sibling fields this one starts lowercase, and getContext and setContext
             * use it under that name; its type is ContainerNavigation.ContextBean, not
             * ChildrenBean.ContextBean.
             */
            private ContextBean context;
            private String Url;
            private String Title;
            private String Type;

            public ContextBean getContext() {
                return context;
            }

            public void setContext(ContextBean context) {
                this.context = context;
            }

            public String getUrl() {
                return Url;
            }

            public void setUrl(String Url) {
                this.Url = Url;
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

            /**
             * Holds only the private ItemToken; no method in this class reads or writes it.
             */
            public static class ContextBean {

                private String ItemToken;
            }
        }

        /**
         * One row inside an entry. Nested data is read through chains such as
         * getBehaviors().getDefault() or getActions().getPlay(), and any link in a chain may be
         * null.
         */
        public static class ChildrenBean {

            private String Type;
            private BehaviorsBean Behaviors;
            private ActionsBean Actions;
            private PresentationBeanX Presentation;
            /**
             * Refers to the ChildrenBean.ContextBean declared below, which holds Token, not to
             * ContainerNavigation.ContextBean, which holds ItemToken.
             */
            private ContextBean Context;
            private String GuideId;
            private String Title;
            private String Subtitle;
            private String Description;
            /**
             * Starts as an empty string, so a row whose image was never set returns "" from
             * getImage; setImage(null) still stores null.
             */
            private String Image = "";
            private String ContainerType;
            private boolean isShowMore;       //是否需要显示更多图标，默认不显示

            /**
             * The accessor pair is isShowMore and setShowMore; nothing in this class sets the
             * flag, so it stays false until a caller does.
             */
            public boolean isShowMore() {
                return isShowMore;
            }

            public void setShowMore(boolean showMore) {
                isShowMore = showMore;
            }

            public String getType() {
                return Type;
            }

            public void setType(String Type) {
                this.Type = Type;
            }

            public BehaviorsBean getBehaviors() {
                return Behaviors;
            }

            public void setBehaviors(BehaviorsBean Behaviors) {
                this.Behaviors = Behaviors;
            }

            /**
             * Null when the row has no actions; check before calling getPlay, getBrowse, getShare
             * or getProfile.
             */
            public ActionsBean getActions() {
                return Actions;
            }

            public void setActions(ActionsBean Actions) {
                this.Actions = Actions;
            }

            public PresentationBeanX getPresentation() {
                return Presentation;
            }

            public void setPresentation(PresentationBeanX Presentation) {
                this.Presentation = Presentation;
            }

            public ContextBean getContext() {
                return Context;
            }

            public void setContext(ContextBean Context) {
                this.Context = Context;
            }

            public String getGuideId() {
                return GuideId;
            }

            public void setGuideId(String GuideId) {
                this.GuideId = GuideId;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getSubtitle() {
                return Subtitle;
            }

            public void setSubtitle(String Subtitle) {
                this.Subtitle = Subtitle;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String Description) {
                this.Description = Description;
            }

            public String getImage() {
                return Image;
            }

            public void setImage(String Image) {
                this.Image = Image;
            }

            public String getContainerType() {
                return ContainerType;
            }

            public void setContainerType(String ContainerType) {
                this.ContainerType = ContainerType;
            }

            /**
             * Holds the DefaultBean reached via getBehaviors().getDefault(); both links may be
             * null.
             */
            public static class BehaviorsBean {

                private DefaultBean Default;

                public DefaultBean getDefault() {
                    return Default;
                }

                public void setDefault(DefaultBean Default) {
                    this.Default = Default;
                }

                public static class DefaultBean {

                    /**
                     * Starts empty, so getActionName returns "" rather than null when no name was
                     * set, unless setActionName(null) was called.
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
             * Play, Browse, Share and Profile are independent and each may be null, so a row can
             * carry any subset of them.
             */
            public static class ActionsBean {

                private PlayBean Play;
                private BrowseBean Browse;
                private ShareBean Share;
                private ProfileBean Profile;

                public PlayBean getPlay() {
                    return Play;
                }

                public void setPlay(PlayBean Play) {
                    this.Play = Play;
                }

                public BrowseBean getBrowse() {
                    return Browse;
                }

                public void setBrowse(BrowseBean Browse) {
                    this.Browse = Browse;
                }

                public ShareBean getShare() {
                    return Share;
                }

                public void setShare(ShareBean Share) {
                    this.Share = Share;
                }

                public ProfileBean getProfile() {
                    return Profile;
                }

                public void setProfile(ProfileBean Profile) {
                    this.Profile = Profile;
                }

                /**
                 * Stream, GuideId, Duration, PublishTime and StartTime are kept as text without
                 * parsing; the four booleans are false when unset.
                 */
                public static class PlayBean {

                    private String Stream;
                    /**
                     * IsLive has two accessor pairs, isLive/setLive and isIsLive/setIsLive, both
                     * backed by this one field, so a write through either setter is seen by both
                     * getters; for example, setLive(true) makes isIsLive() return true.
                     */
                    private boolean IsLive;
                    private boolean CanPlay;
                    private boolean CanCast;
                    private boolean SubscriptionRequired;
                    private String GuideId;
                    private String Duration;
                    private String PublishTime;
                    private String StartTime;

                    public String getStream() {
                        return Stream;
                    }

                    public void setStream(String Stream) {
                        this.Stream = Stream;
                    }

                    public boolean isLive() {
                        return IsLive;
                    }

                    public void setLive(boolean Live) {
                        IsLive = Live;
                    }

                    public boolean isCanPlay() {
                        return CanPlay;
                    }

                    public void setCanPlay(boolean CanPlay) {
                        this.CanPlay = CanPlay;
                    }

                    public boolean isCanCast() {
                        return CanCast;
                    }

                    public void setCanCast(boolean CanCast) {
                        this.CanCast = CanCast;
                    }

                    public boolean isSubscriptionRequired() {
                        return SubscriptionRequired;
                    }

                    public void setSubscriptionRequired(boolean SubscriptionRequired) {
                        this.SubscriptionRequired = SubscriptionRequired;
                    }

                    public String getGuideId() {
                        return GuideId;
                    }

                    public void setGuideId(String GuideId) {
                        this.GuideId = GuideId;
                    }

                    public String getDuration() {
                        return Duration;
                    }

                    public void setDuration(String Duration) {
                        this.Duration = Duration;
                    }

                    public String getPublishTime() {
                        return PublishTime;
                    }

                    public void setPublishTime(String PublishTime) {
                        this.PublishTime = PublishTime;
                    }

                    public String getStartTime() {
                        return StartTime;
                    }

                    public void setStartTime(String StartTime) {
                        this.StartTime = StartTime;
                    }

                    public boolean isIsLive() {
                        return IsLive;
                    }

                    public void setIsLive(boolean IsLive) {
                        this.IsLive = IsLive;
                    }
                }

                /**
                 * Url and CanBrowse are stored independently; a non-null Url with CanBrowse false
                 * can exist, and this class does not reconcile the two.
                 */
                public static class BrowseBean {

                    private String Url;
                    private boolean CanBrowse;

                    public String getUrl() {
                        return Url;
                    }

                    public void setUrl(String Url) {
                        this.Url = Url;
                    }

                    public boolean isCanBrowse() {
                        return CanBrowse;
                    }

                    public void setCanBrowse(boolean CanBrowse) {
                        this.CanBrowse = CanBrowse;
                    }
                }

                /**
                 * ShareText and ShareUrl stay null and all three share flags stay false unless
                 * set.
                 */
                public static class ShareBean {

                    private String ShareText;
                    private String ShareUrl;
                    private boolean CanShare;
                    private boolean CanShareOnFacebook;
                    private boolean CanShareOnTwitter;

                    public String getShareText() {
                        return ShareText;
                    }

                    public void setShareText(String ShareText) {
                        this.ShareText = ShareText;
                    }

                    public String getShareUrl() {
                        return ShareUrl;
                    }

                    public void setShareUrl(String ShareUrl) {
                        this.ShareUrl = ShareUrl;
                    }

                    public boolean isCanShare() {
                        return CanShare;
                    }

                    public void setCanShare(boolean CanShare) {
                        this.CanShare = CanShare;
                    }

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
                }

                /**
                 * Url and CanViewProfile are stored independently, with false as the unset flag
                 * value.
                 */
                public static class ProfileBean {

                    private String Url;
                    private boolean CanViewProfile;

                    public String getUrl() {
                        return Url;
                    }

                    public void setUrl(String Url) {
                        this.Url = Url;
                    }

                    public boolean isCanViewProfile() {
                        return CanViewProfile;
                    }

                    public void setCanViewProfile(boolean CanViewProfile) {
                        this.CanViewProfile = CanViewProfile;
                    }
                }
            }

            /**
             * Matches ItemsBean.PresentationBean field for field but is a distinct type, so a
             * value of one cannot be passed where the other is expected.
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
             * Per-row context holding Token; it is separate from ContainerNavigation.ContextBean,
             * which holds ItemToken.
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
        }
    }
}
