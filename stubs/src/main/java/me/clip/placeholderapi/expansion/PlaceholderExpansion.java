// Stand-in for PlaceholderAPI's PlaceholderExpansion: answers the placeholders %IDENTIFIER_PARAMS% once registered.
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.OfflinePlayer;

public abstract class PlaceholderExpansion {

    public abstract String getIdentifier();

    public abstract String getAuthor();

    public abstract String getVersion();

    public String onRequest(OfflinePlayer player, String params) {
        return null;
    }

    public boolean register() {
        PlaceholderAPI.registerExpansion(this);
        // Always true here; PlaceholderAPI's register may return false.
        return true;
    }
}
