package com.cyvatec.node.sportsscore;

/**
 * This class holds status of a sports events either {@link
 * TeamSportStatus} or {@link LeaderboardStatus}.

 */
public class SportStatus {
    /**
     * Holds either kind of status. Nothing here enforces that only one of them is set.
     */
    TeamSportStatus mTeamSportStatus;
    LeaderboardStatus mLeaderboardStatus;

    public TeamSportStatus getTeamSportStatus() {
        return mTeamSportStatus;
    }

    public void setTeamSportStatus(TeamSportStatus teamSportStatus) {
        mTeamSportStatus = teamSportStatus;
    }

    public LeaderboardStatus getLeaderboardStatus() {
        return mLeaderboardStatus;
    }

    public void setLeaderboardStatus(LeaderboardStatus leaderboardStatus) {
        mLeaderboardStatus = leaderboardStatus;
    }
}
