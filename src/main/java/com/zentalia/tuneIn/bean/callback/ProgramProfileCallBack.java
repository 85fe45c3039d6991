/*
 * Holds the parsed form of a program profile response, with the same root layout as
 * ProgramDetailCallBack: presentation, header, and an item that branches into actions, behaviors,
 * context, pivots and properties. Every nested class is declared inside this class, so these types
 * are distinct from the same-named ones in ProgramDetailCallBack and cannot be assigned across.
 * Here the item carries a BannerImage and no Index, its PlayBean adds StartTime, and its
 * properties hold only location and tier, with location reduced to a display name. Setters store
 * values unchecked, and unset fields stay null, 0 or false.
 */
package com.zentalia.tuneIn.bean.callback;

/**
 * Root holder. All three branches start null, each setter replaces its branch wholesale, and
 * nothing links the branches.
 */
public class ProgramProfileCallBack {

    private PresentationBean Presentation;
    private HeaderBean Header;
    private ItemBean Item;

    /**
     * Returns the stored reference, so edits made through it reach this object.
     */
    public PresentationBean getPresentation() {
        return Presentation;
    }

    /**
     * Accepts null and stores it, after which getPresentation() returns null.
     */
    public void setPresentation(PresentationBean Presentation) {
        this.Presentation = Presentation;
    }

    public HeaderBean getHeader() {
        return Header;
    }

    public void setHeader(HeaderBean Header) {
        this.Header = Header;
    }

    public ItemBean getItem() {
        return Item;
    }

    public void setItem(ItemBean Item) {
        this.Item = Item;
    }

    /**
     * Reading the ads flag takes three calls, getPresentation().getAds().isEnableAds(), and any of
     * them may hit a null link.
     */
    public static class PresentationBean {

        private AdsBean Ads;

        public AdsBean getAds() {
            return Ads;
        }

        public void setAds(AdsBean Ads) {
            this.Ads = Ads;
        }

        public static class AdsBean {

            /**
             * A primitive boolean, so an unset value reads as false.
             */
            private boolean EnableAds;

            public boolean isEnableAds() {
                return EnableAds;
            }

            public void setEnableAds(boolean EnableAds) {
                this.EnableAds = EnableAds;
            }
        }
    }

    /**
     * This Title is separate from ItemBean's Title, and setting one leaves the other unchanged.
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
     * Describes the profiled program. Scalar strings sit beside five nested branches, and each
     * branch can be null independently.
     */
    public static class ItemBean {

        private ActionsBean Actions;
        /**
         * A plain string stored as given, next to the separate Image field; setting one does not
         * affect the other.
         */
        private String BannerImage;
        private BehaviorsBean Behaviors;
        private String ContainerType;
        private ContextBean Context;
        private String Description;
        /**
         * Separate from the GuideId fields in FollowBean and PlayBean, and nothing keeps the three
         * in step.
         */
        private String GuideId;
        private String Image;
        private PivotsBean Pivots;
        private PropertiesBean Properties;
        private String Subtitle;
        private String Title;
        private String Type;

        public ActionsBean getActions() {
            return Actions;
        }

        public void setActions(ActionsBean Actions) {
            this.Actions = Actions;
        }

        /**
         * Returns null until setBannerImage has been called with a value.
         */
        public String getBannerImage() {
            return BannerImage;
        }

        public void setBannerImage(String BannerImage) {
            this.BannerImage = BannerImage;
        }

        public BehaviorsBean getBehaviors() {
            return Behaviors;
        }

        public void setBehaviors(BehaviorsBean Behaviors) {
            this.Behaviors = Behaviors;
        }

        public String getContainerType() {
            return ContainerType;
        }

        public void setContainerType(String ContainerType) {
            this.ContainerType = ContainerType;
        }

        public ContextBean getContext() {
            return Context;
        }

        public void setContext(ContextBean Context) {
            this.Context = Context;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getGuideId() {
            return GuideId;
        }

        public void setGuideId(String GuideId) {
            this.GuideId = GuideId;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        public PivotsBean getPivots() {
            return Pivots;
        }

        public void setPivots(PivotsBean Pivots) {
            this.Pivots = Pivots;
        }

        public PropertiesBean getProperties() {
            return Properties;
        }

        public void setProperties(PropertiesBean Properties) {
            this.Properties = Properties;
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

        /**
         * Holds six action branches, any of which may be null, so check a branch before reading
         * its flags.
         */
        public static class ActionsBean {

            private EchoBean Echo;
            private EmbedBean Embed;
            private FollowBean Follow;
            private PlayBean Play;
            private ProfileBean Profile;
            private ShareBean Share;

            public EchoBean getEcho() {
                return Echo;
            }

            public void setEcho(EchoBean Echo) {
                this.Echo = Echo;
            }

            public EmbedBean getEmbed() {
                return Embed;
            }

            public void setEmbed(EmbedBean Embed) {
                this.Embed = Embed;
            }

            public FollowBean getFollow() {
                return Follow;
            }

            public void setFollow(FollowBean Follow) {
                this.Follow = Follow;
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

            public void setProfile(ProfileBean Profile) {
                this.Profile = Profile;
            }

            public ShareBean getShare() {
                return Share;
            }

            public void setShare(ShareBean Share) {
                this.Share = Share;
            }

            /**
             * The count, scope, target id and URL are kept even when CanEcho is false.
             */
            public static class EchoBean {

                private boolean CanEcho;
                /**
                 * An int, so an absent value reads as 0.
                 */
                private int EchoCount;
                private String Scope;
                private String TargetItemId;
                private String Url;

                public boolean isCanEcho() {
                    return CanEcho;
                }

                public void setCanEcho(boolean CanEcho) {
                    this.CanEcho = CanEcho;
                }

                public int getEchoCount() {
                    return EchoCount;
                }

                public void setEchoCount(int EchoCount) {
                    this.EchoCount = EchoCount;
                }

                public String getScope() {
                    return Scope;
                }

                public void setScope(String Scope) {
                    this.Scope = Scope;
                }

                public String getTargetItemId() {
                    return TargetItemId;
                }

                public void setTargetItemId(String TargetItemId) {
                    this.TargetItemId = TargetItemId;
                }

                public String getUrl() {
                    return Url;
                }

                public void setUrl(String Url) {
                    this.Url = Url;
                }
            }

            /**
             * Three separate flags. No relation between them is enforced, so each must be read on
             * its own.
             */
            public static class EmbedBean {

                private boolean CanEmbed;
                private boolean CanEmbedTwitterAudioCard;
                private boolean CanEmbedTwitterPlayerCard;

                public boolean isCanEmbed() {
                    return CanEmbed;
                }

                public void setCanEmbed(boolean CanEmbed) {
                    this.CanEmbed = CanEmbed;
                }

                public boolean isCanEmbedTwitterAudioCard() {
                    return CanEmbedTwitterAudioCard;
                }

                public void setCanEmbedTwitterAudioCard(boolean CanEmbedTwitterAudioCard) {
                    this.CanEmbedTwitterAudioCard = CanEmbedTwitterAudioCard;
                }

                public boolean isCanEmbedTwitterPlayerCard() {
                    return CanEmbedTwitterPlayerCard;
                }

                public void setCanEmbedTwitterPlayerCard(boolean CanEmbedTwitterPlayerCard) {
                    this.CanEmbedTwitterPlayerCard = CanEmbedTwitterPlayerCard;
                }
            }

            /**
             * FollowerCount and FollowText are stored independently, and neither is computed from
             * the other.
             */
            public static class FollowBean {

                private boolean CanFollow;
                private String FollowText;
                private int FollowerCount;
                private String GuideId;
                private boolean IsFollowing;

                public boolean isCanFollow() {
                    return CanFollow;
                }

                public void setCanFollow(boolean CanFollow) {
                    this.CanFollow = CanFollow;
                }

                public String getFollowText() {
                    return FollowText;
                }

                public void setFollowText(String FollowText) {
                    this.FollowText = FollowText;
                }

                public int getFollowerCount() {
                    return FollowerCount;
                }

                public void setFollowerCount(int FollowerCount) {
                    this.FollowerCount = FollowerCount;
                }

                public String getGuideId() {
                    return GuideId;
                }

                public void setGuideId(String GuideId) {
                    this.GuideId = GuideId;
                }

                /**
                 * The name comes from the boolean "is" prefix added before the field name
                 * IsFollowing.
                 */
                public boolean isIsFollowing() {
                    return IsFollowing;
                }

                public void setIsFollowing(boolean IsFollowing) {
                    this.IsFollowing = IsFollowing;
                }
            }

            /**
             * The same play flags as elsewhere, plus a start time.
             */
            public static class PlayBean {

                private boolean CanCast;
                private boolean CanPlay;
                private String GuideId;
                private boolean IsLive;
                /**
                 * StartTime is a raw string that is never parsed here. A caller needing a time
                 * value must parse it and handle null when it was never set.
                 */
                private String StartTime;
                /**
                 * Independent of CanPlay and IsLive, since no setter here touches another field.
                 */
                private boolean SubscriptionRequired;

                public boolean isCanCast() {
                    return CanCast;
                }

                public void setCanCast(boolean CanCast) {
                    this.CanCast = CanCast;
                }

                public boolean isCanPlay() {
                    return CanPlay;
                }

                public void setCanPlay(boolean CanPlay) {
                    this.CanPlay = CanPlay;
                }

                public String getGuideId() {
                    return GuideId;
                }

                public void setGuideId(String GuideId) {
                    this.GuideId = GuideId;
                }

                public boolean isIsLive() {
                    return IsLive;
                }

                public void setIsLive(boolean IsLive) {
                    this.IsLive = IsLive;
                }

                public String getStartTime() {
                    return StartTime;
                }

                public void setStartTime(String StartTime) {
                    this.StartTime = StartTime;
                }

                public boolean isSubscriptionRequired() {
                    return SubscriptionRequired;
                }

                public void setSubscriptionRequired(boolean SubscriptionRequired) {
                    this.SubscriptionRequired = SubscriptionRequired;
                }
            }

            /**
             * The URL is stored regardless of the CanViewProfile flag.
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
             * The general CanShare flag and the per-service flags are independent; changing one
             * leaves the others as they were.
             */
            public static class ShareBean {

                private boolean CanShare;
                private boolean CanShareOnFacebook;
                private boolean CanShareOnTwitter;
                private String ShareText;
                private String ShareUrl;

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
            }
        }

        /**
         * The action name is reached through getBehaviors().getDefault().getActionName(), and each
         * link may be null.
         */
        public static class BehaviorsBean {

            private DefaultBean Default;

            public DefaultBean getDefault() {
                return Default;
            }

            public void setDefault(DefaultBean Default) {
                this.Default = Default;
            }

            /**
             * ActionName is a free-form string with no check against the ActionsBean branches.
             */
            public static class DefaultBean {

                private String ActionName;

                public String getActionName() {
                    return ActionName;
                }

                public void setActionName(String ActionName) {
                    this.ActionName = ActionName;
                }
            }
        }

        /**
         * Token is kept as an opaque string and is never parsed.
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
         * Wraps a single ContentsBean, which may be null.
         */
        public static class PivotsBean {

            private ContentsBean Contents;

            public ContentsBean getContents() {
                return Contents;
            }

            public void setContents(ContentsBean Contents) {
                this.Contents = Contents;
            }

            public static class ContentsBean {

                /**
                 * Count is an int with a separate CountText string, and the class keeps no link
                 * between them.
                 */
                private int Count;
                private String CountText;
                private String DisplayName;
                /**
                 * A primitive boolean, so an unset value reads as false.
                 */
                private boolean RequiresAuth;
                private String Url;

                public int getCount() {
                    return Count;
                }

                public void setCount(int Count) {
                    this.Count = Count;
                }

                public String getCountText() {
                    return CountText;
                }

                public void setCountText(String CountText) {
                    this.CountText = CountText;
                }

                public String getDisplayName() {
                    return DisplayName;
                }

                public void setDisplayName(String DisplayName) {
                    this.DisplayName = DisplayName;
                }

                public boolean isRequiresAuth() {
                    return RequiresAuth;
                }

                public void setRequiresAuth(boolean RequiresAuth) {
                    this.RequiresAuth = RequiresAuth;
                }

                public String getUrl() {
                    return Url;
                }

                public void setUrl(String Url) {
                    this.Url = Url;
                }
            }
        }

        /**
         * Two branches, location and tier, and either may be null.
         */
        public static class PropertiesBean {

            private LocationBean Location;
            private TierBean Tier;

            public LocationBean getLocation() {
                return Location;
            }

            public void setLocation(LocationBean Location) {
                this.Location = Location;
            }

            public TierBean getTier() {
                return Tier;
            }

            public void setTier(TierBean Tier) {
                this.Tier = Tier;
            }

            /**
             * Holds only DisplayName, with no numeric region id like the detail LocationBean has,
             * so code copying between the two types has nowhere to put that value.
             */
            public static class LocationBean {

                private String DisplayName;

                public String getDisplayName() {
                    return DisplayName;
                }

                public void setDisplayName(String DisplayName) {
                    this.DisplayName = DisplayName;
                }
            }

            /**
             * Shares its name with the PropertiesBean field that holds it, so the string is
             * reached with getTier().getTier().
             */
            public static class TierBean {

                private String Tier;

                public String getTier() {
                    return Tier;
                }

                public void setTier(String Tier) {
                    this.Tier = Tier;
                }
            }
        }
    }
}
