/*
 * Cast target for generatedComponent(); its one method is handed the detail fragment.
 */
package app.elnedor.hilt;

import kz.lanvotia.mobile.technoinstallments.detail.ElneDorDetailFragment;

public interface ElneDorDetailInjector {
    void injectElneDorDetail(ElneDorDetailFragment f);
}
