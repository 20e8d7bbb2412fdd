package app.di;

import android.content.ContentResolver;
import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Hands out the ContentResolver of the Android context given to Koin.
 */
public final class ContentResolverProvider extends Lambda<ContentResolver> implements Function2<Scope, DefinitionParameters, ContentResolver> {
    public static final ContentResolverProvider INSTANCE = new ContentResolverProvider();

    public ContentResolverProvider() {
        super(2);
    }

    @Override
    public final ContentResolver invoke(Scope scope, DefinitionParameters parameters) {
        return ((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null)).getContentResolver();
    }
}
