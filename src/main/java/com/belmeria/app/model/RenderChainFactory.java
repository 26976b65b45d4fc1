/*
 * Turns one render-chain JSON object into a Filter based on which key it holds, tested in a fixed
 * order: "effect", "blend", "transform", then "splitinput". Effects and blends are handed to
 * EffectFactory and BlendFactory. Transforms are built here from optional numbers. Split inputs
 * recurse into two sub-chains that are joined by a blend mode name. An object with none of these
 * keys is logged and becomes a NoOp filter.
 */
package com.belmeria.app.model;

import android.util.Log;

import com.belmeria.app.filters.Filter;
import com.belmeria.app.filters.NoOp;
import com.belmeria.app.filters.SplitInput;
import com.belmeria.app.filters.Transform;
import com.belmeria.app.graphics.Size;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RenderChainFactory {

    public static final String TAG = "RenderChainFactory";

    public static final Gson gson = new Gson();

    /**
     * The value is read as a double and narrowed to float; an absent or non-numeric value gives
     * the default, so {"scaleX":1.5} yields 1.5f and a missing key yields optDefault.
     */
    public static float optFloat(JSONObject json, String key, float optDefault) {
        return (float) json.optDouble(key, optDefault);
    }

    public static Filter create(JSONObject json, int bundleID, Size imageSize, Size.Ratio ratio) throws JSONException {
        json.toString();
        Filter filter;

        // Keys are tested in this order, so an object holding both "effect" and "blend" becomes an
        // effect filter only.
        if (json.has("effect")) {
            final JSONObject effect = json.getJSONObject("effect");
            filter = EffectFactory.create(effect, bundleID, imageSize);
        } else  if (json.has("blend")) {
            final JSONObject blend = json.getJSONObject("blend");
            // The blend is passed on as JSON text, while an effect is passed as a JSONObject.
            filter = BlendFactory.create(blend.toString(), bundleID, ratio);
        } else if (json.has("transform")) {
            final JSONObject transform = json.getJSONObject("transform");
            // An empty transform object gives scales of 1, translations of 0, rotation 0, rotateX
            // and rotateY of 0, and rotateZ of 1.
            final float scaleX = optFloat(transform, "scaleX", 1f);
            final float scaleY = optFloat(transform, "scaleY", 1f);
            final float scaleZ = optFloat(transform, "scaleZ", 1f);
            final float translateX = optFloat(transform, "translateX", 0f);
            final float translateY = optFloat(transform, "translateY", 0f);
            final float translateZ = optFloat(transform, "translateZ", 0f);
            final float rotation = optFloat(transform, "rotation", 0f);
            final float rotateX = optFloat(transform, "rotateX", 0f);
            final float rotateY = optFloat(transform, "rotateY", 0f);
            final float rotateZ = optFloat(transform, "rotateZ", 1);
            filter = new Transform(scaleX, scaleY, scaleZ, translateX, translateY, translateZ, rotation, rotateX, rotateY, rotateZ);
        } else if (json.has("splitinput")) {
            final JSONObject splitInput = json.getJSONObject("splitinput");

            // The getJSONArray, getJSONObject and getString calls in this branch throw
            // JSONException when a key is missing or has the wrong type, and the exception
            // propagates to the caller.
            final JSONArray firstRenderChainJSON = splitInput.getJSONArray("firstRenderChain");
            final Filter[] firstRenderChain = new Filter[firstRenderChainJSON.length()];
            for (int i = 0; i < firstRenderChainJSON.length(); i++) {
                // Each sub-entry may be any filter kind, including another splitinput; unlike
                // FilterPackage, a non-object element here throws instead of being skipped.
                firstRenderChain[i] = create(firstRenderChainJSON.getJSONObject(i), bundleID, imageSize, ratio);
            }

            final JSONArray secondRenderChainJSON = splitInput.getJSONArray("secondRenderChain");
            final Filter[] secondRenderChain = new Filter[secondRenderChainJSON.length()];
            for (int i = 0; i < secondRenderChainJSON.length(); i++) {
                secondRenderChain[i] = create(secondRenderChainJSON.getJSONObject(i), bundleID, imageSize, ratio);
            }

            final String blendMode = splitInput.getString("combineBlendmode");

            filter = new SplitInput(firstRenderChain, secondRenderChain, blendMode);
        } else {
            // An unknown object is logged rather than thrown, so its place in the chain is kept by
            // a NoOp filter.
            Log.e(TAG, "Missing filter attribute");
            filter = new NoOp();
        }

        return filter;
    }
}
