package app.core;

import com.garvivan.mwcapp.beans.DisplayableInterest;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfileInterest;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class InterestConverter {
    /**
     * Converts a list of profile interests into a list of displayable interests.
     * @param interests the list of RestProfileInterest objects to convert
     * @return a list of DisplayableInterest objects
     */
    public static List toDisplayableInterests(List interests, Long queryFilter) {
        // Only the first database match is used. Interests with no match for queryFilter are
        // dropped, so the result can be shorter than the input.
        List displayableInterests = new ArrayList();
        interests.forEach((Consumer<RestProfileInterest>) restProfileInterest -> {
            InterestModel profileInterest = ProfileInterestMapper.toProfileInterest(restProfileInterest);
            // Runs one database query per interest, filtered at the current time, on the calling
            // thread.
            List interestDataList = MainDatabaseHolder.instance.getDatabase().interestDao().queryByFilter(profileInterest.getRelatedId(), queryFilter, CurrentEvent.now());
            if (!interestDataList.isEmpty()) {
                InterestWithRelations interestData = (InterestWithRelations) interestDataList.get(0);
                displayableInterests.add(new DisplayableInterest(InterestLabelMapper.toInterest(interestData.getInterest()), restProfileInterest.getOtherInterestDescription()));
            }
        });
        return displayableInterests;
    }
}
