/*
 * Carries a team-sport status and a leaderboard status for one event, filled through chained
 * setters. doAfterParsing hands the stored event to whichever statuses are present, so setEvent
 * has to be called before it for them to receive a non-null event.
 */
package com.cyvatec.response.event;

import com.cyvatec.node.event.SocialEvent;
import com.cyvatec.node.sportsscore.LeaderboardStatus;
import com.cyvatec.node.sportsscore.TeamSportStatus;
import com.cyvatec.response.BaseResponse;

public class SportsScoreResponse extends BaseResponse {

    TeamSportStatus mTeamSportStatus;
    LeaderboardStatus mLeaderboardStatus;
    SocialEvent mEvent;

    public TeamSportStatus getTeamSportStatus() {
        return mTeamSportStatus;
    }

    public LeaderboardStatus getLeaderboardStatus() {
        return mLeaderboardStatus;
    }

    /**
     * Returns this so the setters can be chained, e.g. new
     * SportsScoreResponse().setEvent(e).setTeamSportStatus(s).
     */
    public SportsScoreResponse setEvent(SocialEvent sportEvent) {
        mEvent = sportEvent;
        return this;
    }

    public SportsScoreResponse setTeamSportStatus(TeamSportStatus teamSportStatus) {
        mTeamSportStatus = teamSportStatus;
        return this;
    }

    public SportsScoreResponse setLeaderboardStatus(LeaderboardStatus leaderboardStatus) {
        mLeaderboardStatus = leaderboardStatus;
        return this;
    }

    @Override
    public void doAfterParsing(String json) {
        // Either status may be absent; each one that is present gets the same event.
        if (mTeamSportStatus != null) {
            mTeamSportStatus.setEvent(mEvent);
        }

        if (mLeaderboardStatus != null) {
            mLeaderboardStatus.setEvent(mEvent);
        }
    }
}
