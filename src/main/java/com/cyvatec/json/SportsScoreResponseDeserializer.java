/*
 * Turns a score payload with status, type and result keys into a SportsScoreResponse, choosing how
 * to read result from the sports type. Team matchups become a TeamSportStatus and leader-based
 * types become a LeaderboardStatus built from a list of standings, and both receive the type and
 * the status. Input that is not an object, or that has no type, yields null.
 */
package com.cyvatec.json;

import com.cyvatec.node.sportsscore.LeaderboardStatus;
import com.cyvatec.node.sportsscore.SportsType;
import com.cyvatec.node.sportsscore.TeamSportStatus;
import com.cyvatec.response.event.SportsScoreResponse;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class SportsScoreResponseDeserializer implements JsonDeserializer<SportsScoreResponse> {

    public final String TAG = getClass().getSimpleName();

    @Override
    public SportsScoreResponse deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
        SportsScoreResponse sportsScoreResponse = new SportsScoreResponse();

        if (!jsonElement.isJsonNull() && jsonElement instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonElement;

            JsonElement statusElement = jsonObject.get("status");
            JsonElement typeElement = jsonObject.get("type");
            JsonElement resultElement = jsonObject.get("result");

            // Without a type the result cannot be read, so the whole response is null rather than
            // empty.
            if (typeElement == null) {
                return null;
            }

            // Status is optional and stays null when the key is absent.
            final String status = statusElement == null ? null : statusElement.getAsString();
            final SportsType sportsType = SportsType.from(typeElement.getAsString());

            // A type outside these four sets neither status, so an empty response is returned.
            if (sportsType == SportsType.AWAY_VS_HOME || sportsType == SportsType.HOME_VS_AWAY) {
                TeamSportStatus teamSportStatus = context.deserialize(resultElement, TeamSportStatus.class);
                // If result is absent or JSON null, context.deserialize returns null and this call
                // throws NullPointerException.
                teamSportStatus.setSportsType(sportsType);
                teamSportStatus.setStatus(status);
                sportsScoreResponse.setTeamSportStatus(teamSportStatus);

            } else if (sportsType == SportsType.COUNTRY_LEADER_BASED || sportsType == SportsType.TEAM_LEADER_BASED) {
                // The anonymous TypeToken subclass keeps the generic List element type, which a
                // class literal cannot carry, so Gson builds LeaderStanding items.
                Type leaderStandingListType = new TypeToken<List<LeaderboardStatus.LeaderStanding>>() {

                }.getType();

                List<LeaderboardStatus.LeaderStanding> leaderStandings = context.deserialize(resultElement, leaderStandingListType);

                LeaderboardStatus leaderboardStatus = new LeaderboardStatus();
                leaderboardStatus.setLeaderStandings(leaderStandings);
                leaderboardStatus.setSportsType(sportsType);
                leaderboardStatus.setStatus(status);
                sportsScoreResponse.setLeaderboardStatus(leaderboardStatus);
            }

            return sportsScoreResponse;
        }

        return null;
    }
}
