/*
 * Presents a filter word held behind a Bridge as a FilterWord. Each getter is answered by a
 * bridge.call under its own code and returns null or false when there is no bridge. Nested options
 * come back as a list, and each Bridge element in it is wrapped in a new BridgeFilterWord.
 * addOption works the other way: toJson turns a FilterWord and its sub-options into a JSONObject,
 * and that object is sent across.
 */
package com.bytedance.sdk.openadsdk.api.dislike;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.api.ValueSetBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BridgeFilterWord implements FilterWord {

    private final Bridge bridge;

    public BridgeFilterWord(Bridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void addOption(FilterWord filterWord) {
        if (bridge != null) {
            // The object sent is null when toJson rejects the word as invalid or its serialization
            // throws; the call is made anyway.
            bridge.call(6027, ValueSetBuilder.create()
                    .putObject(6027, toJson(filterWord))
                    .build(), JSONObject.class);
        }
    }

    @Override
    public String getId() {
        if (bridge != null) {
            return bridge.call(6020, null, String.class);
        }
        return null;
    }

    @Override
    public boolean getIsSelected() {
        if (bridge != null) {
            return bridge.call(6024, null, Boolean.class);
        }
        return false;
    }

    @Override
    public String getName() {
        if (bridge != null) {
            return bridge.call(6022, null, String.class);
        }
        return null;
    }

    @Override
    public List<FilterWord> getOptions() {
        if (bridge != null) {
            // A null reply yields null. Elements that are not Bridge instances are dropped, so the
            // returned list can be shorter than the reply.
            List<Bridge> result = bridge.call(6026, null, List.class);
            List<FilterWord> filterWords = null;
            if (result != null) {
                filterWords = new ArrayList<>();
                for (int i = 0; i < result.size(); i++) {
                    if (result.get(i) instanceof Bridge) {
                        filterWords.add(new BridgeFilterWord(result.get(i)));
                    }
                }
            }
            return filterWords;
        }
        return null;
    }

    @Override
    public boolean hasSecondOptions() {
        if (bridge != null) {
            return bridge.call(6029, null, Boolean.class);
        }
        return false;
    }

    @Override
    public boolean isValid() {
        if (bridge != null) {
            return bridge.call(6028, null, Boolean.class);
        }
        return false;
    }

    @Override
    public void setIsSelected(boolean isSelected) {
        if (bridge != null) {
            // The flag goes under key 6025, the same code as the call, like the other calls here
            // that carry an argument.
            bridge.call(6025, ValueSetBuilder.create()
                    .putBoolean(6025, isSelected)
                    .build(), Boolean.TYPE);
        }
    }

    // Serializes a valid filter word, including its nested options, or returns null.
    private JSONObject toJson(FilterWord filterWord) {

        try {
            // Checked first, so an invalid word, or an invalid nested option reached through the
            // recursion below, serializes to null.
            if (!filterWord.isValid()) {
                return null;
            }
            JSONObject object = new JSONObject();
            object.put("id", filterWord.getId());
            object.put("name", filterWord.getName());
            object.put("is_selected", filterWord.getIsSelected());
            if (filterWord.hasSecondOptions()) {
                JSONArray array = new JSONArray();
                List<FilterWord> options = filterWord.getOptions();
                for (FilterWord item : options) {
                    // The recursion goes one level deeper for each nesting level. An invalid
                    // option returns null, and that null is still put into the array.
                    JSONObject item_object = toJson(item);
                    array.put(item_object);
                }
                // An option list that produced no entries is left out of the object rather than
                // written as an empty array.
                if (array.length() > 0) {
                    object.put("options", array);
                }
            }
            return object;
        } catch (Throwable thr) {
        }
        // Reached when a getter or a JSON put throws, including when a null options list is
        // iterated; the exception is dropped and the caller sees null.
        return null;
    }
}
