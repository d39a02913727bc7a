/*
 * Holds cached content in public final maps for serialization. Categories, posts and bonus deals
 * are grouped under a string key into id-keyed LinkedHashMaps that keep insertion order, each next
 * to a string-keyed map of last update times. Comments sit in one id-keyed map in insertion order.
 */
package de.calbezo.core.api.dao;

import de.calbezo.core.api.model.BonusDeal;
import de.calbezo.core.api.model.Category;
import de.calbezo.core.api.model.Comment;
import de.calbezo.core.api.model.Post;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ItemStore implements Serializable {

    private static final long serialVersionUID = 10L;

    public final Map<String, LinkedHashMap<Long, Category>> categories = new HashMap<>();

    public final Map<String, LinkedHashMap<Long, Post>> posts = new HashMap<>();

    public final Map<String, LinkedHashMap<Long, BonusDeal>> myBonusDeals = new HashMap<>();

    public final Map<Long, Comment> comments = new LinkedHashMap<>();

    public final Map<String, Long> lastCategoryUpdates = new HashMap<>();

    public final Map<String, Long> lastPostUpdates = new HashMap<>();

    public final Map<String, Long> lastMyBonusDealsUpdates = new HashMap<>();

}
