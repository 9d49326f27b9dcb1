/*
 * Enum whose constants each hold one absolute portal page address in _tag. entries lists them in
 * declaration order.
 */
package app.ui;

import java.util.Arrays;
import java.util.List;

/**
 * The portal pages that back navigation returns to.
 */
public enum RecentGameTag {
    SLOTS("https://www.portal.example/slot/slots/all?provider=all"),
    SPORT("https://www.portal.example/sport-app/match/Soccer"),
    /**
     * %2A is the percent-encoded asterisk, so the query asks for accounts=*, wallet=* and
     * deposit-methods=*.
     */
    DEPOSIT("https://www.portal.example/deposit-app?accounts=%2A&wallet=%2A&deposit-methods=%2A"),
    PROFILE("https://www.portal.example/profile-app?accounts=%2A&profile=%2A"),
    LIVE_CASINO("https://www.portal.example/live-casino-app"),
    SPORT_LIVE("https://www.portal.example/sport-live-app"),
    GAMES("https://www.portal.example/games-app"),
    VIRTUAL_SPORT("https://www.portal.example/virtual-sport-app"),
    TOURNAMENTS("https://www.portal.example/tournaments-app"),
    BONUS("https://www.portal.example/bonus-app"),
    COMPANY("https://www.portal.example/company-app"),
    INFO("https://www.portal.example/info-app");

    /**
     * Arrays.asList over values() gives a fixed-size list: add or remove throws
     * UnsupportedOperationException.
     */
    public static final List entries = Arrays.asList(values());

    public final String _tag;

    RecentGameTag(String tag) {
        this._tag = tag;
    }
}
