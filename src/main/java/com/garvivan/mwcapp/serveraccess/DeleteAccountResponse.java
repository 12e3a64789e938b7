/*
 * Serializable holder for one int account-deletion result, which stays 0 until set.
 */
package com.garvivan.mwcapp.serveraccess;

import java.io.Serializable;

public class DeleteAccountResponse implements Serializable {


    private int deleteAccountResponse;

    public int getDeleteAccountResponse() {
        return deleteAccountResponse;
    }

    public void setDeleteAccountResponse(int deleteAccountResponse) {
        this.deleteAccountResponse = deleteAccountResponse;
    }
}
