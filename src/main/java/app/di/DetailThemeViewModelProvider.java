package app.di;

import app.di.data.theme.detail.ThemeRepository;
import com.fenvaria.play.uimodule.uitheme.detailtheme.DetailThemeViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds DetailThemeViewModel from the ThemeRepository in the scope.
 */
public final class DetailThemeViewModelProvider extends Lambda<DetailThemeViewModel> implements Function2<Scope, DefinitionParameters, DetailThemeViewModel> {
    public static final DetailThemeViewModelProvider INSTANCE = new DetailThemeViewModelProvider();

    public DetailThemeViewModelProvider() {
        super(2);
    }

    @Override
    public final DetailThemeViewModel invoke(Scope scope, DefinitionParameters parameters) {
        return new DetailThemeViewModel((ThemeRepository) scope.get(Reflection.getOrCreateKotlinClass(ThemeRepository.class), null, null));
    }
}
