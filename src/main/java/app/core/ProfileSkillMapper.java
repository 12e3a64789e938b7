/*
 * Converts profile skills into RelProfileSkill entities linked to a given attendee, either one at
 * a time or for a whole list.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import com.garvivan.mwcapp.domainentities.entities.Attendee;
import com.garvivan.mwcapp.domainentities.entities.RelProfileSkill;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ProfileSkillMapper {
    /**
     * Copies only the id and name, then sets the attendee as the profile.
     */
    public static final RelProfileSkill toSkill(final ProfileSkill skill, final Attendee attendee) {
        Intrinsics.checkNotNullParameter(skill, "<this>");
        Intrinsics.checkNotNullParameter(attendee, "attendee");
        RelProfileSkill relProfileSkill = new RelProfileSkill(skill.getId(), skill.getName());
        relProfileSkill.setProfile(attendee);
        return relProfileSkill;
    }

    public static final List<RelProfileSkill> toSkills(java.util.List<? extends ProfileSkill> list, Attendee item) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(item, "attendee");
        // Capacity is the list size, or 10 if the argument is not a Collection; an empty list
        // yields an empty result.
        final ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator iterator = list.iterator();
        // Order is kept, and every result shares the same attendee instance.
        while (iterator.hasNext()) {
            arrayList.add(ProfileSkillMapper.toSkill((ProfileSkill) iterator.next(), item));
        }
        return arrayList;
    }
}
