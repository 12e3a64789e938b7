// Stand-in for the event organiser's back end (stubs/backend): the registration web pages.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the event organiser's back end: the plain registration web pages the older
 * edition opens in a web view (MYREG_NEW_ACCOUNT = /myreg/new, MYREG_EXISTING_ACCOUNT =
 * /myreg/account?token=, its markers myreg_finish = /myreg/finish and myreg_login = /myreg/login),
 * the forgot-password page (newer app's registration.forgotpassword.url) and the password-reset
 * page a "forgot password" mail links to. A new account is registered for
 * the older edition's event waiting for payment; no page takes a payment, so only the data files
 * hold paid registrations. The finish page carries a one-time token the app trades for the
 * credentials (/bona/rest/v1/…/profile/credentials).
 */
final class RegistrationPages {
    static final String PATH = "/myreg";

    private final Store store;

    RegistrationPages(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.get(PATH + "/new", c -> newAccountForm(""));
        router.post(PATH + "/new", this::createAccount);
        router.get(PATH + "/account", this::account);
        router.get(PATH + "/finish", c -> page("Registration saved", "<p>You can sign in now.</p>"));
        router.get(PATH + "/login", c -> page("Session expired", "<p>Please sign in again.</p>"));
        router.get(PATH + "/forgot", c -> forgotForm());
        router.post(PATH + "/forgot", this::forgot);
        router.get(PATH + "/reset", this::resetForm);
        router.post(PATH + "/reset", this::reset);
    }

    /** A token that opens the account page for the account (the app gets it with the user's credentials or token). */
    static String issueMyRegToken(Store store, Account account) {
        String token = store.newToken();
        synchronized (store) {
            store.myRegTokens.put(token, account.id);
        }
        return token;
    }

    private Reply newAccountForm(String error) {
        return page("New account", (error.isEmpty() ? "" : "<p class=\"error\">" + OlderRestRoutes.escape(error) + "</p>")
                + "<form method=\"post\" action=\"" + PATH + "/new\">"
                + field("login", "Email", "email") + field("password", "Password", "password")
                + field("firstNames", "First names", "text") + field("lastNames", "Last names", "text")
                + field("companyName", "Company", "text")
                + "<button type=\"submit\">Register</button></form>");
    }

    private Reply createAccount(Call call) {
        Map<String, String> form = call.form();
        String login = form.getOrDefault("login", "").trim();
        String password = form.getOrDefault("password", "");
        if (!login.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return newAccountForm("Enter a valid email address.");
        }
        if (password.length() < 6) {
            return newAccountForm("The password needs at least 6 characters.");
        }
        if (form.getOrDefault("firstNames", "").isBlank() || form.getOrDefault("lastNames", "").isBlank()) {
            return newAccountForm("Enter your names.");
        }
        if (store.accountByLogin(login) != null) {
            return newAccountForm("An account with this email exists already.");
        }
        JsonObject profile = new JsonObject();
        profile.addProperty("firstNames", form.get("firstNames").trim());
        profile.addProperty("lastNames", form.get("lastNames").trim());
        profile.addProperty("companyName", form.getOrDefault("companyName", "").trim());
        profile.addProperty("networkingEnabled", false);
        profile.addProperty("photoValidationStatus", "none");
        for (String list : new String[]{"interests", "roles", "skills", "attendingDays"}) {
            profile.add(list, new JsonArray());
        }
        Account account;
        synchronized (store) {
            account = store.addAccount(login, password, profile);
            account.profile.addProperty("localizador", "R" + account.id);
            account.registrations.put(Json.num(store.olderEvent, "eventId", 0), "PEN");
        }
        return finish(account);
    }

    /** The account page: the registration's state; a finished registration goes on to the finish page. */
    private Reply account(Call call) {
        Long accountId;
        synchronized (store) {
            accountId = store.myRegTokens.get(call.query("token"));
        }
        Account account = accountId == null ? null : store.account(accountId);
        if (account == null) {
            return Reply.redirect(PATH + "/login");
        }
        String status = account.registrations.get(Json.num(store.olderEvent, "eventId", 0));
        if ("PAG".equals(status) || "GRT".equals(status)) {
            synchronized (store) {
                store.myRegTokens.remove(call.query("token"));
            }
            return finish(account);
        }
        return page("Your registration", "<p>" + OlderRestRoutes.escape(account.name()) + "</p>"
                + "<p>" + (status == null ? "Not registered for this event." : "Waiting for payment.") + "</p>");
    }

    /** The finish page's token is traded once for the credentials and, like a MyReg token, opens the account page. */
    private Reply finish(Account account) {
        String token = store.newToken();
        synchronized (store) {
            store.credentialTokens.put(token, account.id);
            store.myRegTokens.put(token, account.id);
        }
        return Reply.redirect(PATH + "/finish?token=" + token);
    }

    private Reply forgotForm() {
        return page("Forgot password", "<form method=\"post\" action=\"" + PATH + "/forgot\">"
                + field("login", "Email", "email") + "<button type=\"submit\">Send</button></form>");
    }

    /** Mails a reset link when the address is known; the page does not tell whether it is. */
    private Reply forgot(Call call) {
        Account account = store.accountByLogin(call.form().get("login"));
        if (account != null) {
            sendReset(store, account);
        }
        return page("Forgot password", "<p>If the address is registered, a mail with a link is on its way.</p>");
    }

    /** Records a reset token and the mail that carries its link. */
    static void sendReset(Store store, Account account) {
        String token = store.newToken();
        synchronized (store) {
            store.resetTokens.put(token, account.id);
        }
        store.outbox.add(new String[]{account.login, "Password reset", PATH + "/reset?token=" + token});
    }

    private Reply resetForm(Call call) {
        String token = call.query("token");
        boolean known;
        synchronized (store) {
            known = store.resetTokens.containsKey(token);
        }
        if (!known) {
            return page("Link expired", "<p>Ask for a new password mail.</p>");
        }
        return page("New password", "<form method=\"post\" action=\"" + PATH + "/reset\">"
                + "<input type=\"hidden\" name=\"token\" value=\"" + OlderRestRoutes.escape(token) + "\">"
                + field("password", "New password", "password") + "<button type=\"submit\">Save</button></form>");
    }

    private Reply reset(Call call) {
        Map<String, String> form = call.form();
        String password = form.getOrDefault("password", "");
        Account account;
        synchronized (store) {
            Long id = store.resetTokens.get(form.get("token"));
            account = id == null ? null : store.account(id);
            if (account == null) {
                return page("Link expired", "<p>Ask for a new password mail.</p>");
            }
            if (password.length() < 6) {
                return page("New password", "<p class=\"error\">The password needs at least 6 characters.</p>");
            }
            store.resetTokens.remove(form.get("token"));
            account.password = password;
        }
        return page("Password changed", "<p>You can sign in with your new password.</p>");
    }

    private static String field(String name, String label, String type) {
        return "<p><label>" + label + " <input name=\"" + name + "\" type=\"" + type + "\"></label></p>";
    }

    static Reply page(String title, String body) {
        return Reply.html(200, "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>");
    }
}
