package com.galsaza.model.rhapsody;

import java.util.List;

/**
 * The artists Napster (Rhapsody) relates to one artist, as RhapsodyParser reads them.
 */
public class SimilarArtist {
    public List<Artist> contemporaries;
    public List<Artist> followers;
    public List<Artist> influencers;
    public List<Artist> related;
}
