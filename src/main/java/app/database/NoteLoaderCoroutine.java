/*
 * Loads one note by id away from the main thread and passes its title and body to a callback,
 * substituting the given fallback texts for a missing note or field. As a Kotlin suspend lambda,
 * create copies the captured arguments onto a new instance bound to a fresh continuation. invoke
 * builds such an instance and runs invokeSuspend directly. The body never suspends: it runs the
 * query blocking on the database and calls the callback before returning Unit.
 */
package app.database;

import kotlinx.coroutines.CoroutineScope;

import com.galvovio.justnotes.Notes.NoteDatabase;
import com.galvovio.justnotes.Notes.NoteDatabase_Impl;

import app.db.CategoryNoteQuery;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import kotlin.ResultKt;

public final class NoteLoaderCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final NoteDatabase database;
    public final NoteContentCallback callback;
    public final String fallbackBody;
    public final int noteId;
    public final String fallbackTitle;

    public NoteLoaderCoroutine(NoteDatabase noteDatabase, int noteId, String fallbackTitle, String fallbackBody, NoteContentCallback callback, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.database = noteDatabase;
        this.noteId = noteId;
        this.fallbackTitle = fallbackTitle;
        this.fallbackBody = fallbackBody;
        this.callback = callback;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new NoteLoaderCoroutine(this.database, this.noteId, this.fallbackTitle, this.fallbackBody, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NoteLoaderCoroutine noteLoaderCoroutine = (NoteLoaderCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        noteLoaderCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, so a failed resumption never reaches the
        // query.
        ResultKt.throwOnFailure(obj);
        RecaptchaCallWrapper notesDao = this.database.notesDao();
        int id = this.noteId;
        CategoryNoteQuery query = new CategoryNoteQuery(id, 2);
        // The DAO wrapper keeps its database in tenant, and this cast requires the notes
        // implementation.
        RoomDatabase roomDatabase = (NoteDatabase_Impl) notesDao.tenant;
        // These checks throw on the main thread or inside a suspending transaction, so this must
        // run on a background dispatcher.
        roomDatabase.assertNotMainThread();
        roomDatabase.assertNotSuspendingTransaction();
        // The result is null when no row matches the id.
        Note note = (Note) DBUtil.performBlocking(roomDatabase, false, true, query);
        // Fall back to the given texts when the note or its fields are missing
        String title;
        // Each field falls back independently. A found note titled "Shop" with a null description
        // yields "Shop" together with fallbackBody.
        if (note == null || (title = note.noteTitle) == null) {
            title = this.fallbackTitle;
        }
        String body;
        if (note == null || (body = note.description) == null) {
            body = this.fallbackBody;
        }
        // The callback runs on whichever thread executes this coroutine.
        this.callback.invoke(title, body);
        return kotlin.Unit.INSTANCE;
    }
}
