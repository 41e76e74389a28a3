/*
 * Keeps one category's template list in a ViewModel. setTemplatesFor replaces both the key and the
 * list. getTemplatesFor returns the list only when the name equals the stored key and a list is
 * present, and returns null otherwise.
 */
package app.editor.ui;

import androidx.lifecycle.ViewModel;

import com.solvenor.logomaker.model.LogoTemplate;

import java.util.List;

public class TemplateViewModel extends ViewModel {
    public String categoryKey;
    public List<LogoTemplate> templates;

    public List<LogoTemplate> getTemplatesFor(String categoryName) {
        if (categoryKey != null && categoryKey.equals(categoryName) && templates != null) {
            return templates;
        }
        return null;
    }

    public void setTemplatesFor(String categoryKey, List<LogoTemplate> templates) {
        this.categoryKey = categoryKey;
        this.templates = templates;
    }
}
