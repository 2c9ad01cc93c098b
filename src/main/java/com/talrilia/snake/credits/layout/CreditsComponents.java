package com.talrilia.snake.credits.layout;

import com.talrilia.snake.levelselect.LevelSelectScene;
import com.talrilia.snake.world.select.WorldSelectScreen;
import com.talrilia.snake.credits.screen.CreditsScreen;
import com.talrilia.snake.map.LevelMapScreen;
import com.talrilia.snake.dialog.ExitDialogScreen;
import com.talrilia.snake.licenses.LicensesScreen;
import com.talrilia.snake.unlockable.WelcomeScene;

/**
 * Carrier for the menu's scenes and screens, kept together as one unit.
 */
public final class CreditsComponents {

    /**
     * CreditsHandler starts in this scene.
     */
    public final WelcomeScene background;

    public final ExitDialogScreen header;
    public final WorldSelectScreen content;
    public final LevelMapScreen footer;

    public final LevelSelectScene menuButtons;
    /**
     * The credits screen. Its CLOSE action returns to whichever screen setParent set.
     */
    public final CreditsScreen sidebar;
    /**
     * The licenses screen that CreditsScreen enters on OPEN_SOURCE_LICENSES. Together with content
     * and footer, it selects the shaped exit curve in CreditsScreen.applyIn.
     */
    public final LicensesScreen overlayLayer;

    CreditsComponents(WelcomeScene background,
                      ExitDialogScreen header,
                      WorldSelectScreen content,
                      LevelMapScreen footer,
                      LevelSelectScene menuButtons,
                      CreditsScreen sidebar,
                      LicensesScreen overlayLayer) {
        this.background    = background;
        this.header        = header;
        this.content       = content;
        this.footer        = footer;
        this.menuButtons   = menuButtons;
        this.sidebar       = sidebar;
        this.overlayLayer  = overlayLayer;
    }
}
