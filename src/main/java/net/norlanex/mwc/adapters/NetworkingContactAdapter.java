/*
 * Shows networking contacts in a RecyclerView, one row per VisitorContact, and opens the public
 * profile activity when a row is tapped. The constructor keeps the caller's list itself, so
 * addVisitorContacts and any outside change to that list alter what getItemCount and
 * onBindViewHolder see. Each bind fills the row from the contact's Visitor and flags, and sets a
 * fresh click listener that carries that contact.
 */
package net.norlanex.mwc.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.PublicProfileVisitorActivity;
import net.norlanex.mwc.entityobjects.Visitor;
import net.norlanex.mwc.provideraccess.beans.VisitorContact;
import net.norlanex.mwc.utils.UiUtils;
import net.norlanex.mwc.viewholders.ContactViewHolder;

/**
 * The people of a networking list (search, my contacts...): name, job and company, and the
 * contact, note and LinkedIn marks. A tap opens the person's public profile. Pages are appended
 * with addVisitorContacts.
 */
public class NetworkingContactAdapter extends RecyclerView.Adapter<ContactViewHolder> {

    private final Context context;
    /**
     * The caller's list, not a copy; rows are read from it by position.
     */
    private final List<VisitorContact> contacts;
    private final int type;

    public NetworkingContactAdapter(Context context, List<VisitorContact> contacts, int type) {
        this.context = context;
        this.contacts = contacts;
        this.type = type;
    }

    /**
     * Appends to the shared list without notifying the adapter, so the caller has to call a notify
     * method before the new rows are drawn.
     */
    public void addVisitorContacts(List<VisitorContact> more) {
        contacts.addAll(more);
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new ContactViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_networking_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        final VisitorContact contact = contacts.get(position);
        Visitor visitor = contact.getVisitor();
        holder.contactName.setText(UiUtils.getCompletName(visitor.getFirstNames(), visitor.getLastNames()));
        holder.jobTitleCompany.setText(UiUtils.getJobAndCompany(context, visitor.getJobTitle(), visitor.getCompanyName()));
        // Hidden on every bind, whatever state the recycled row had.
        holder.progressBar.setVisibility(View.GONE);
        holder.favIcon.setImageResource(contact.isContact() ? R.drawable.ic_contact_on : R.drawable.ic_contact_off);
        // INVISIBLE keeps the notes icon's space, while GONE on the LinkedIn mark below lets the
        // layout close up.
        holder.notesIcon.setVisibility(contact.isHasNotes() ? View.VISIBLE : View.INVISIBLE);
        holder.linkedin.setVisibility(contact.isHasLinkedin() ? View.VISIBLE : View.GONE);
        holder.clickableLayoutContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PublicProfileVisitorActivity.class);
                // The whole contact travels as the extra, so VisitorContact must be Serializable
                // or Parcelable for this putExtra overload to exist.
                intent.putExtra("visitor", contact);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }
}
