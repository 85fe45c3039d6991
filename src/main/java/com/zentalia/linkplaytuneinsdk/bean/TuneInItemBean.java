package com.zentalia.linkplaytuneinsdk.bean;

import java.util.List;

/**
 * One entry of a TuneIn guide response (a container or a playable item), with the field names
 * of the guide's JSON.
 */
public class TuneInItemBean {

    private String GuideId;
    private String Title;
    private String Subtitle;
    private String Description;
    private String Image;
    private String Type;
    private String ContainerType;
    private PresentationBean Presentation;
    private LinkBean ContainerNavigation;
    private PivotsBean Pivots;
    private ActionsBean Actions;
    private BehaviorsBean Behaviors;
    private PropertiesBean Properties;
    private List<TuneInItemBean> Children;

    public String getGuideId() {
        return GuideId;
    }

    public String getTitle() {
        return Title;
    }

    public String getSubtitle() {
        return Subtitle;
    }

    public String getDescription() {
        return Description;
    }

    public String getImage() {
        return Image;
    }

    public String getType() {
        return Type;
    }

    public String getContainerType() {
        return ContainerType;
    }

    public PresentationBean getPresentation() {
        return Presentation;
    }

    public LinkBean getContainerNavigation() {
        return ContainerNavigation;
    }

    public PivotsBean getPivots() {
        return Pivots;
    }

    public ActionsBean getActions() {
        return Actions;
    }

    public BehaviorsBean getBehaviors() {
        return Behaviors;
    }

    public PropertiesBean getProperties() {
        return Properties;
    }

    public List<TuneInItemBean> getChildren() {
        return Children;
    }

    /** A link to another guide page, with its title. */
    public static class LinkBean {
        private String Title;
        private String DisplayName;
        private String Url;

        public String getTitle() {
            return Title;
        }

        public String getDisplayName() {
            return DisplayName;
        }

        public String getUrl() {
            return Url;
        }
    }

    public static class PivotsBean {
        private LinkBean Contents;
        private LinkBean More;

        public LinkBean getContents() {
            return Contents;
        }

        public LinkBean getMore() {
            return More;
        }
    }

    public static class BehaviorsBean {
        private DefaultBean Default;

        public DefaultBean getDefault() {
            return Default;
        }

        public static class DefaultBean {
            private String ActionName;

            public String getActionName() {
                return ActionName;
            }
        }
    }

    public static class PropertiesBean {
        private ImageBean BrickImage;
        private LocationBean Location;

        public ImageBean getBrickImage() {
            return BrickImage;
        }

        public LocationBean getLocation() {
            return Location;
        }

        public static class ImageBean {
            private String ImageUrl;

            public String getImageUrl() {
                return ImageUrl;
            }
        }

        public static class LocationBean {
            private String DisplayName;

            public String getDisplayName() {
                return DisplayName;
            }
        }
    }

    public static class ActionsBean {
        private PlayBean Play;
        private BrowseBean Browse;
        private ProfileBean Profile;
        private FollowBean Follow;

        public PlayBean getPlay() {
            return Play;
        }

        public BrowseBean getBrowse() {
            return Browse;
        }

        public void setBrowse(BrowseBean browse) {
            this.Browse = browse;
        }

        public ProfileBean getProfile() {
            return Profile;
        }

        public FollowBean getFollow() {
            return Follow;
        }

        /** Times and durations are the guide's strings, unparsed. */
        public static class PlayBean {
            private String GuideId;
            private String Stream;
            private String StartTime;
            private String Duration;

            public String getGuideId() {
                return GuideId;
            }

            public String getStream() {
                return Stream;
            }

            public String getStartTime() {
                return StartTime;
            }

            public String getDuration() {
                return Duration;
            }
        }

        public static class BrowseBean {
            private String Url;

            public String getUrl() {
                return Url;
            }

            public void setUrl(String url) {
                this.Url = url;
            }
        }

        public static class ProfileBean {
            private String Url;

            public String getUrl() {
                return Url;
            }
        }

        public static class FollowBean {
            private boolean IsFollowing;
            private String FollowText;

            public boolean isFollowing() {
                return IsFollowing;
            }

            public String getFollowText() {
                return FollowText;
            }
        }
    }
}
