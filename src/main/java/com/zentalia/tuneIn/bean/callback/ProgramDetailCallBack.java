/*
 * Holds the parsed form of a program detail response as a tree of mutable data holders: a root
 * with presentation, header and item branches, with the item branching further into actions,
 * behaviors, context, pivots and properties. Each class only stores what its setters receive and
 * hands it back through its getters, with no validation, copying or synchronization. Nothing is
 * filled in by default, so object and String fields start null, int fields 0 and boolean fields
 * false until a setter runs. Callers walking a path such as getItem().getActions().getPlay() must
 * check each link for null themselves.
 */
package com.zentalia.tuneIn.bean.callback;

/**
 * Root of the tree. Its three branches are set independently, and a freshly constructed instance
 * has all three null, so calling getHeader().getTitle() on it throws NullPointerException.
 */
public class ProgramDetailCallBack {

    private PresentationBean Presentation;
    private HeaderBean Header;
    private ItemBean Item;

    /**
     * Returns the stored reference itself rather than a copy, so changes made through the returned
     * object are seen by every other holder of this root.
     */
    public PresentationBean getPresentation() {
        return Presentation;
    }

    /**
     * Replaces the whole presentation branch in one step; null is accepted and simply stored,
     * after which getPresentation() returns null.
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
     * Wraps the ads settings one level down, so reading the flag takes
     * getPresentation().getAds().isEnableAds(), and any of those links can be null.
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
             * A primitive boolean, so an unset value reads as false and cannot be told apart from
             * an explicit false.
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
     * Carries a title of its own, kept apart from ItemBean's Title; setting one never changes the
     * other.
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
     * Describes the program itself. It holds scalar text fields side by side with five nested
     * branches, and each branch may be null independently of the others.
     */
    public static class ItemBean {

        private ActionsBean Actions;
        private BehaviorsBean Behaviors;
        private ContextBean Context;
        private String Description;
        /**
         * One of three separate GuideId fields in this tree, alongside those in FollowBean and
         * PlayBean. Nothing here keeps them equal, so a caller that needs a particular one must
         * read it from that branch.
         */
        private String GuideId;
        private String Image;
        /**
         * An int, so a missing value reads as 0, the same as an item stored at position 0.
         */
        private int Index;
        private PivotsBean Pivots;
        private PropertiesBean Properties;
        private String Subtitle;
        private String Title;
        private String Type;
        private String ContainerType;

        public ActionsBean getActions() {
            return Actions;
        }

        public void setActions(ActionsBean Actions) {
            this.Actions = Actions;
        }

        public BehaviorsBean getBehaviors() {
            return Behaviors;
        }

        public void setBehaviors(BehaviorsBean Behaviors) {
            this.Behaviors = Behaviors;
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

        /**
         * Returns 0 for a new instance. For example, after setIndex(3) it returns 3, and nothing
         * checks that a stored value is non-negative.
         */
        public int getIndex() {
            return Index;
        }

        public void setIndex(int Index) {
            this.Index = Index;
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

        public String getContainerType() {
            return ContainerType;
        }

        public void setContainerType(String ContainerType) {
            this.ContainerType = ContainerType;
        }

        /**
         * Groups six action branches, and any mix of them may be null. A caller must test, for
         * example, getPlay() for null before asking isCanPlay().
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
             * Pairs a permission flag with a count, a scope, a target id and a URL, all stored
             * exactly as given.
             */
            public static class EchoBean {

                private boolean CanEcho;
                /**
                 * Stored as received. CanEcho being false does not force this to 0, and a value
                 * set to 5 stays 5 until it is set again.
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
             * The three permission flags are stored independently: setting CanEmbed to false
             * leaves the other two flags at whatever they already held.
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
             * Keeps both a numeric FollowerCount and a FollowText string. The class derives
             * neither from the other, so setting the count to 12 leaves the text unchanged.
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
                 * The accessor name is the boolean "is" prefix put in front of the field name
                 * IsFollowing, which gives isIsFollowing and setIsFollowing.
                 */
                public boolean isIsFollowing() {
                    return IsFollowing;
                }

                public void setIsFollowing(boolean IsFollowing) {
                    this.IsFollowing = IsFollowing;
                }
            }

            /**
             * CanPlay, CanCast, IsLive and SubscriptionRequired are four unrelated booleans, so a
             * caller deciding whether to start playback has to combine them itself.
             */
            public static class PlayBean {

                private boolean CanCast;
                private boolean CanPlay;
                private String GuideId;
                private boolean IsLive;
                /**
                 * Independent of CanPlay: both may be true at once, since no setter here clears or
                 * adjusts another field.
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

                public boolean isSubscriptionRequired() {
                    return SubscriptionRequired;
                }

                public void setSubscriptionRequired(boolean SubscriptionRequired) {
                    this.SubscriptionRequired = SubscriptionRequired;
                }
            }

            /**
             * A view flag plus a URL. The URL is kept even when CanViewProfile is false.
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
             * Holds a general flag and two per-service flags next to the text and URL to share.
             * Setting CanShare to false leaves the per-service flags untouched.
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
         * Adds one level of nesting around DefaultBean, so the action name is reached through
         * getBehaviors().getDefault().getActionName().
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
             * ActionName is a free-form string; nothing here checks it against the names of the
             * ActionsBean branches.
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
         * Token is held as an opaque string and is neither parsed nor checked.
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
                 * Count is an int and CountText a separate string. Both are stored as given, so a
                 * count of 0 can sit beside any text.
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
         * Holds three optional property branches, and any of them may be null on its own.
         */
        public static class PropertiesBean {

            private LocationBean Location;
            private ProfileContentBean ProfileContent;
            private TierBean Tier;

            public LocationBean getLocation() {
                return Location;
            }

            public void setLocation(LocationBean Location) {
                this.Location = Location;
            }

            public ProfileContentBean getProfileContent() {
                return ProfileContent;
            }

            public void setProfileContent(ProfileContentBean ProfileContent) {
                this.ProfileContent = ProfileContent;
            }

            public TierBean getTier() {
                return Tier;
            }

            public void setTier(TierBean Tier) {
                this.Tier = Tier;
            }

            /**
             * CountryRegionId is an int and reads 0 when never set. It sits alongside a
             * DisplayName string that may be null.
             */
            public static class LocationBean {

                private int CountryRegionId;
                private String DisplayName;

                public int getCountryRegionId() {
                    return CountryRegionId;
                }

                public void setCountryRegionId(int CountryRegionId) {
                    this.CountryRegionId = CountryRegionId;
                }

                public String getDisplayName() {
                    return DisplayName;
                }

                public void setDisplayName(String DisplayName) {
                    this.DisplayName = DisplayName;
                }
            }

            /**
             * Holds only a clip count, and an unset value reads as 0.
             */
            public static class ProfileContentBean {

                private int ClipCount;

                public int getClipCount() {
                    return ClipCount;
                }

                public void setClipCount(int ClipCount) {
                    this.ClipCount = ClipCount;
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
