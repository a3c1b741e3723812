/*
 * Wraps one note write as a function of a SQLite connection. actionId picks which object held in
 * the owner's fields runs against the note, and invoke then returns Unit.
 */
package app.database;

import androidx.sqlite.SQLiteConnection;

public final class StatementDispatcher implements kotlin.jvm.functions.Function1 {
    public final int actionId;
    public final RecaptchaCallWrapper owner;
    public final Note note;

    public StatementDispatcher(RecaptchaCallWrapper owner, Note note, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
        this.note = note;
    }

    @Override
    public final Object invoke(Object obj) {
        // 0 uses the adapter in continuation, 1 the inserter in client, and any other value the
        // adapter in action.
        switch (this.actionId) {
            case 0:
                ((EntityStatementAdapter) this.owner.continuation).handle((SQLiteConnection) obj, this.note);
                return kotlin.Unit.INSTANCE;
            case 1:
                ((app.db.EntityInserter) this.owner.client).insert((SQLiteConnection) obj, this.note);
                return kotlin.Unit.INSTANCE;
            default:
                RecaptchaCallWrapper wrapper = this.owner;
                ((EntityStatementAdapter) wrapper.action).handle((SQLiteConnection) obj, this.note);
                return kotlin.Unit.INSTANCE;
        }
    }
}
