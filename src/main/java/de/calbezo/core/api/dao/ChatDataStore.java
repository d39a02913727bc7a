/*
 * Keeps recent chat messages in one serializable list, with the newest batch first, trimmed to
 * MAX_ITEMS after every merge. addMessages merges fetched messages by id and deleteMessages
 * removes messages by id. Both are synchronized on the store, while getMessages returns the live
 * list itself.
 */
package de.calbezo.core.api.dao;

import de.calbezo.core.api.model.ChatMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChatDataStore implements Serializable {

    private static final int MAX_ITEMS = 200;

    private static final long serialVersionUID = 2L;

    private final List<ChatMessage> messages = new ArrayList<>();

    public List<ChatMessage> getMessages() {
        return messages;
    }

    /**
     * Removes from the caller's list every message whose id is already stored, prepends the rest
     * in their given order and returns how many were added. For example, stored ids 1,2 and
     * incoming 3,2 leave the store as 3,1,2 and return 1. A null list returns 0.
     */
    public synchronized int addMessages(List<ChatMessage> messages) {
        int count = 0;
        if (messages != null) {
            // The parameter shadows the field, so stored messages are read through getMessages().
            Map<Long, Boolean> storedIds = new HashMap<>();
            for (ChatMessage message : getMessages()) {
                if (message != null) {
                    storedIds.put(message.getId(), true);
                }
            }
            final Iterator<ChatMessage> i = messages.iterator();
            while (i.hasNext()) {
                final ChatMessage message = i.next();
                if (storedIds.containsKey(message.getId())) {
                    i.remove();
                }
            }

            getMessages().addAll(0, messages);
            Storage.trim(getMessages(), MAX_ITEMS);
            count = messages.size();
        }
        return count;
    }

    /**
     * Returns only the count removed from the stored list; matching unsent messages and null
     * unsent entries are removed from the caller's list without being counted.
     */
    public synchronized int deleteMessages(long[] ids, List<ChatMessage> unsentMessages) {
        int count = 0;
        if (ids != null) {
            final Map<Long, Boolean> messageIds = new HashMap<>();
            for (long id : ids) {
                messageIds.put(id, true);
            }
            final Iterator<ChatMessage> i = getMessages().iterator();
            count = 0;
            while (i.hasNext()) {
                final ChatMessage message = i.next();
                if (messageIds.containsKey(message.getId())) {
                    i.remove();
                    count++;
                }
            }
            if (unsentMessages != null) {
                final Iterator<ChatMessage> i2 = unsentMessages.iterator();
                while (i2.hasNext()) {
                    final ChatMessage message = i2.next();
                    if (message == null || messageIds.containsKey(message.getId())) {
                        i2.remove();
                    }

                }
            }
        }
        return count;
    }
}
